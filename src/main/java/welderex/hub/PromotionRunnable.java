/*
 * Runs a deferred action chosen by actionType, reading first and second as that action's inputs.
 * For any actionType other than 0, first is a promotion record and second an activity. It shows
 * the ad dialog for the record's nid and banner file unless either is empty or a new-feature
 * dialog for that nid is already showing. A skipped display is logged with the record's type, nid
 * and path, and any Throwable raised on the way is caught and logged instead of escaping run.
 */
package welderex.hub;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.fragment.app.FragmentManager;

import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;

public final class PromotionRunnable implements Runnable {
    /**
     * Any value other than 0 selects the promotion branch in run.
     */
    public final int actionType;
    public final Object first;
    public final Object second;

    public PromotionRunnable(int actionType, Object first, Object second) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionType) {
            case 0:
                // R8 把库类 TakePictureRequest 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TakePictureRequest.c");
                break;
            default:
                final AppPromotionInfo adDetailInfo = (AppPromotionInfo) this.first;
                final AppDispatcherActivity activity = (AppDispatcherActivity) this.second;
                Intrinsics.checkNotNullParameter(adDetailInfo, "$adDetailInfo");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Holds Unit on success, or a Result.Failure wrapping the caught Throwable, in
                // Kotlin's runCatching style.
                Object result;
                try {
                    boolean shown = false;
                    String nid = adDetailInfo.getNid();
                    // Both nid and banner path must be non-null and non-empty for the dialog to be
                    // shown; null and empty strings are treated alike.
                    if (nid != null && nid.length() != 0) {
                        String bannerFilePath = adDetailInfo.getBannerFilePath();
                        if (bannerFilePath != null && bannerFilePath.length() != 0) {
                            PromotionManager.PromotionHelper promotionHelper = PromotionManager.PromotionHelper;
                            String nid2 = adDetailInfo.getNid();
                            promotionHelper.getClass();
                            if (PromotionManager.PromotionHelper.isNewFeatureDialogShowing(activity, nid2)) {
                                // Returning here leaves run at once, so a dialog already showing
                                // for this nid is neither duplicated nor logged.
                                return;
                            }
                            int i3 = AppAdDialogFragment.$stable;
                            String nid3 = adDetailInfo.getNid();
                            // These checks repeat the null tests above and rely on getNid and
                            // getBannerFilePath returning the same values on each call.
                            Intrinsics.checkNotNull(nid3);
                            String bannerFilePath2 = adDetailInfo.getBannerFilePath();
                            Intrinsics.checkNotNull(bannerFilePath2);
                            AppBaseDialogFragment appBaseDialogFragmentNewInstance = AppAdDialogFragment.Companion.newInstance(nid3, bannerFilePath2);
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                            appBaseDialogFragmentNewInstance.show(supportFragmentManager, "AppAdDialogFragment");
                            shown = true;
                        }
                    }
                    if (!shown) {
                        // Reached when nid or banner path is missing; the fields are logged so the
                        // skipped promotion can be traced.
                        WelderexLogApi.INSTANCE.eLog(PromotionManager.TAG + "->showAppHomePromotions() type=" + adDetailInfo.getType() + " nid=" + adDetailInfo.getNid() + " imageFilePath=" + adDetailInfo.getBannerFilePath());
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // The exception is non-null only when the try block threw; it is then logged
                // through the exception channel under PromotionManager.TAG.
                Throwable th = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
                if (th != null) {
                    WelderexLogApi.INSTANCE.exception(PromotionManager.TAG, th);
                }
                break;
        }
    }
}
