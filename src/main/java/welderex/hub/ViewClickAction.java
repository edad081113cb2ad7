/*
 * A click listener whose action is chosen by kind and applied to one target object. Kind 0 starts
 * or confirms a purchase from a payment fragment, and kind 1 opens a purchase dialog on a word
 * pages activity. Any other value steps the idiom story web page back, or calls the activity's
 * onBackPressed when the page cannot go back. The constructor takes the target before the kind,
 * and the target must match the cast in its branch.
 */
package welderex.hub;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.auth.ui.PurchaseResultCallback;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity;
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface;

import com.welderex.framework.base.AppBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                StudyVipPaymentFragment studyVipPaymentFragment = (StudyVipPaymentFragment) obj;
                Intrinsics.checkNotNullParameter(studyVipPaymentFragment, "");
                // Nothing happens when the fragment is marked VIP or when grant is null.
                if (!studyVipPaymentFragment.isVip) {
                    String grant = studyVipPaymentFragment.grant;
                    if (grant == null) {
                        return;
                    }
                    // grant is parsed with the view model's Gson to find intro info that may carry
                    // a confirmation text.
                    HomeModuleInfo parseModuleInfoWithIntro = ModuleInfoHolder.ModuleInfoDao.INSTANCE.parseModuleInfoWithIntro(grant, studyVipPaymentFragment.getViewModel().getGson());
                    HomeModuleInfo.HomeModuleIntroInfo homeModuleIntroInfo;
                    String buyConfirmText = null;
                    if (parseModuleInfoWithIntro != null && (homeModuleIntroInfo = parseModuleInfoWithIntro.getIntroInfo()) != null) {
                        buyConfirmText = homeModuleIntroInfo.getBuyConfirmText();
                    }
                    // A missing or empty confirmation text means pay at once. startPay gets the
                    // activity only if it is an AppBaseActivity, otherwise null, along with the
                    // grant and a callback bound to this fragment.
                    if (buyConfirmText == null || buyConfirmText.length() == 0) {
                        BaseViewModel viewModel = studyVipPaymentFragment.getViewModel();
                        FragmentActivity fragmentActivity = studyVipPaymentFragment.getActivity();
                        viewModel.startPay(fragmentActivity instanceof AppBaseActivity ? (AppBaseActivity) fragmentActivity : null, grant, new PurchaseResultCallback(studyVipPaymentFragment));
                        return;
                    }
                    DialogLauncher dialogLauncher = DictionaryPurchases.Launcher;
                    FragmentActivity activity = studyVipPaymentFragment.getActivity();
                    HomeModuleInfo.HomeModuleIntroInfo introInfo;
                    String confirmText;
                    // Reached only with a non-empty buyConfirmText, so this second read walks the
                    // same chain. It falls back to an empty string when any link is null.
                    if (parseModuleInfoWithIntro == null || (introInfo = parseModuleInfoWithIntro.getIntroInfo()) == null
                            || (confirmText = introInfo.getBuyConfirmText()) == null) {
                        confirmText = "";
                    }
                    // 确认后按原价购买（同 buyProduct）
                    Function0<Unit> startPayAction = () -> {
                        // Confirming goes through the fragment's buyProduct, not through the
                        // startPay call used above.
                        studyVipPaymentFragment.buyProduct();
                        return Unit.INSTANCE;
                    };
                    dialogLauncher.getClass();
                    // The dialog receives the activity, the text, the value 1 and the action;
                    // buyProduct runs only if the dialog invokes that action.
                    DictionaryPurchases.Launcher.showConfirmDialog(activity, confirmText, 1, startPayAction);
                    return;
                }
                return;
            case 1:
                WordPagesActivity wordPagesActivity = (WordPagesActivity) obj;
                Intrinsics.checkNotNullParameter(wordPagesActivity, "");
                wordPagesActivity.showPurchaseDialog(103);
                return;
            default:
                HomeModuleIdiomStoryWebActivity homeModuleIdiomStoryWebActivity = (HomeModuleIdiomStoryWebActivity) obj;
                Intrinsics.checkNotNullParameter(homeModuleIdiomStoryWebActivity, "");
                WebView webView = homeModuleIdiomStoryWebActivity.webView;
                // Web history takes priority. Only when the WebView exists and can go back is
                // goBack used; otherwise the activity's onBackPressed runs.
                if (webView != null && webView.canGoBack()) {
                    WebView currentWebView = homeModuleIdiomStoryWebActivity.webView;
                    // The field is read again after the check, and checkNotNull throws if it has
                    // become null in between.
                    Intrinsics.checkNotNull(currentWebView);
                    currentWebView.goBack();
                    // After goBack, the lesson interface is told about the back event and then
                    // asked to run updatePage. Each call is skipped when the interface is null.
                    LessonJsInterface lessonJsInterface = homeModuleIdiomStoryWebActivity.lessonJsInterface;
                    if (lessonJsInterface != null) {
                        lessonJsInterface.onBackEvent();
                    }
                    // Reads the same lessonJsInterface field again, typed as BaseJsInterface, to
                    // call callJsMethod.
                    BaseJsInterface baseJsInterface = homeModuleIdiomStoryWebActivity.lessonJsInterface;
                    if (baseJsInterface != null) {
                        baseJsInterface.callJsMethod("updatePage");
                        return;
                    }
                    return;
                }
                homeModuleIdiomStoryWebActivity.onBackPressed();
                return;
        }
    }
}
