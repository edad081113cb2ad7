/*
 * Runnable that carries three objects and an int selector, so one class can stand for several
 * deferred calls. run chooses the call by kind. Kinds 0, 1 and 2 cast the three objects to fixed
 * types and pass them to static methods of ImageCapture, DefaultSpecialEffectsController and
 * QueryInterceptorDatabase. Any other kind shows a promotion dialog on an activity. The
 * constructor takes its arguments in the order first, second, kind, third, and a cast fails when
 * run executes if the objects don't match the kind.
 */
package welderex.hub;

import androidx.camera.core.ImageCapture;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.reflect.KProperty;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable2(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ImageCapture.e((ImageCapture) first, (Executor) second, (ImageCapture.OnImageCapturedCallback) third);
                return;
            case 1:
                DefaultSpecialEffectsController.f((List) first, (SpecialEffectsController.Operation) second, (DefaultSpecialEffectsController) third);
                return;
            case 2:
                QueryInterceptorDatabase.o((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            default:
                // Every kind other than 0, 1 or 2 ends up here. first must be an AppPromotionInfo,
                // second the host activity and third the click action. These casts sit outside the
                // try below, so a ClassCastException from them is not caught.
                final AppPromotionInfo appPromotionInfo = (AppPromotionInfo) first;
                AppDispatcherActivity appDispatcherActivity = (AppDispatcherActivity) second;
                BiAction biAction = (BiAction) third;
                try {
                    String nid = appPromotionInfo.getNid();
                    // The dialog is shown only when both the nid and the banner file path are
                    // non-empty. A null or empty value in either skips the dialog and goes to the
                    // error log below.
                    if (!(nid == null || nid.length() == 0)) {
                        String bannerFilePath = appPromotionInfo.getBannerFilePath();
                        if (!(bannerFilePath == null || bannerFilePath.length() == 0)) {
                            // No second dialog is shown when isNewFeatureDialogShowing returns
                            // true for this activity and nid.
                            if (PromotionManager.PromotionHelper.isNewFeatureDialogShowing(appDispatcherActivity, appPromotionInfo.getNid())) {
                                return;
                            }
                            final AppAdDialogFragment newInstance = AppAdDialogFragment.AppAdFragmentFactory.newInstance(appPromotionInfo.getNid(), appPromotionInfo.getBannerFilePath());
                            FragmentManager supportFragmentManager = appDispatcherActivity.getSupportFragmentManager();
                            // The fragment is added through the activity's support fragment
                            // manager under the tag AppAdDialogFragment, and the click action is
                            // stored on it after that.
                            newInstance.show(supportFragmentManager, "AppAdDialogFragment");
                            newInstance.onAdClick = biAction;
                            return;
                        }
                    }
                    WelderexLogApi.INSTANCE.eLog(PromotionManager.TAG + "->showAppHomePromotions() nid=" + appPromotionInfo.getNid() + " imageFilePath=" + appPromotionInfo.getBannerFilePath());
                } catch (Throwable error) {
                    WelderexLogApi.INSTANCE.exception(PromotionManager.TAG, error);
                }
                return;
        }
    }
}
