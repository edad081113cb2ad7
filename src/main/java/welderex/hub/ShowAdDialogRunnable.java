/*
 * When run, shows a promotion dialog if the promotion has both a non-empty id and a non-empty
 * banner file path; the dialog is created, shown on the activity's fragment manager, and given the
 * click callback. Otherwise both values are only logged. Any throwable in the try block is wrapped
 * as a Kotlin Result failure and logged with the class's tag instead of being propagated.
 */
package welderex.hub;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.module.base.BaseActivity;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Result;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowAdDialogRunnable implements Runnable {
    public final AppDispatcherActivity activity;
    public final AppPromotionInfo promotionInfo;
    /**
     * Receives the clicked view and the promotion; it is attached to the dialog after show.
     */
    public final Function2<View, AppPromotionInfo, Unit> clickAction;

    public ShowAdDialogRunnable(AppPromotionInfo appPromotionInfo, BaseActivity baseActivity, Function2<View, AppPromotionInfo, Unit> promotionClickHandler) {
        this.promotionInfo = appPromotionInfo;
        this.activity = baseActivity;
        this.clickAction = promotionClickHandler;
    }

    @Override
    public final void run() {
        Object result;
        Function2<View, AppPromotionInfo, Unit> biAction = this.clickAction;
        AppPromotionInfo appPromotionInfo = this.promotionInfo;
        FragmentActivity fragmentActivity = this.activity;
        Intrinsics.checkNotNullParameter(appPromotionInfo, "$adDetailInfo");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        try {
            String nid = appPromotionInfo.getNid();
            boolean shown = false;
            // Both checks treat null and "" the same, and either one missing leaves shown false.
            if (!(nid == null || nid.length() == 0)) {
                String bannerFilePath = appPromotionInfo.getBannerFilePath();
                if (!(bannerFilePath == null || bannerFilePath.length() == 0)) {
                    AppAdDialogFragment.Companion appAdFragmentFactory = AppAdDialogFragment.Companion;
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                    String nid2 = appPromotionInfo.getNid();
                    // The values are read a second time and checked non-null; a null here throws
                    // and is caught below.
                    Intrinsics.checkNotNull(nid2);
                    String bannerFilePath2 = appPromotionInfo.getBannerFilePath();
                    Intrinsics.checkNotNull(bannerFilePath2);
                    AppAdDialogFragment adDialog = appAdFragmentFactory.newInstance(nid2, bannerFilePath2);
                    adDialog.show(supportFragmentManager, "AppAdDialogFragment");
                    adDialog.onAdClick = biAction;
                    shown = true;
                }
            }
            // Without both an id and a banner file the ad cannot be shown; only log it.
            if (!shown) {
                WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
                String tag = PromotionManager.TAG;
                welderexLogApi.eLog(tag + "->showAppPurchasePageClosePromotions() nid=" + appPromotionInfo.getNid() + " imageFilePath=" + appPromotionInfo.getBannerFilePath());
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            // Catching Throwable also covers errors, not only exceptions.
            result = ResultKt.createFailure(th);
        }
        // Only a failure result yields a throwable. The success value Unit gives null, so nothing
        // is logged.
        Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (failure != null) {
            WelderexLogApi.INSTANCE.exception(PromotionManager.TAG, failure);
        }
    }
}
