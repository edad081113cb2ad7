package welderex.hub;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.auth.ui.ModuleInfoClickAction;
import cn.telleto.android.digitize.module.auth.ui.PayResultRefresher;
import cn.telleto.android.digitize.module.auth.ui.StartPayAltAction;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity;
import cn.telleto.android.digitize.module.home.ui.ResumeAudioAction;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment;
import com.welderex.framework.base.AppBaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClickHandler4 implements View.OnClickListener
{
    // Selects which screen's click handling this instance performs on its target.
    public final int clickType;
    public final Object target;

    public ClickHandler4(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                final StudyVipPaymentFragment fragment = (StudyVipPaymentFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "");
                String confirmText = "";
                if (fragment.directPay) {
                    final String moduleId = fragment.moduleId;
                    if (moduleId != null) {
                        final HomeModuleInfo info = HomeModuleInfoUtils.Companion.getModuleInfo(moduleId, fragment.getViewModel().getGson());
                        HomeModuleInfo.HomeModuleIntroInfo introInfo;
                        final String buyConfirmText;
                        if (info != null && (introInfo = info.getIntroInfo()) != null) {
                            buyConfirmText = introInfo.getBuyConfirmText();
                        } else {
                            buyConfirmText = null;
                        }
                        if (!(buyConfirmText == null || buyConfirmText.length() == 0)) {
                            final FragmentActivity activity = fragment.getActivity();
                            if (info != null) {
                                final HomeModuleInfo.HomeModuleIntroInfo introInfo1 = info.getIntroInfo();
                                if (introInfo1 != null) {
                                    final String text = introInfo1.getBuyConfirmText();
                                    if (text != null) {
                                        confirmText = text;
                                    }
                                }
                            }
                            DialogUtils.Companion.showConfirmDialog(activity, confirmText, 1, new StartPayAltAction(fragment, moduleId));
                        } else {
                            final BaseViewModel model = fragment.getViewModel();
                            final FragmentActivity activity = fragment.getActivity();
                            model.startPay(activity instanceof AppBaseActivity ? (AppBaseActivity) activity : null,
                                    moduleId, new PayResultRefresher(fragment));
                        }
                    }
                } else {
                    final String moduleId = fragment.moduleId;
                    if (moduleId != null) {
                        final HomeModuleInfo info = HomeModuleInfoUtils.Companion.getModuleInfo(moduleId, fragment.getViewModel().getGson());
                        String buyConfirmText = null;
                        if (info != null) {
                            final HomeModuleInfo.HomeModuleIntroInfo introInfo = info.getIntroInfo();
                            if (introInfo != null) {
                                buyConfirmText = introInfo.getBuyConfirmText();
                            }
                        }
                        if (!(buyConfirmText == null || buyConfirmText.length() == 0)) {
                            final FragmentActivity activity = fragment.getActivity();
                            if (info != null) {
                                final HomeModuleInfo.HomeModuleIntroInfo introInfo = info.getIntroInfo();
                                if (introInfo != null) {
                                    final String text = introInfo.getBuyConfirmText();
                                    if (text != null) {
                                        confirmText = text;
                                    }
                                }
                            }
                            DialogUtils.Companion.showConfirmDialog(activity, confirmText, 1, new ModuleInfoClickAction(fragment, info, moduleId));
                        } else if (info != null) {
                            fragment.handleModule(moduleId, info);
                        }
                    }
                }
                break;
            }
            case 1: {
                final HomeModuleIdiomStoryWebActivity activity = (HomeModuleIdiomStoryWebActivity) target;
                Intrinsics.checkNotNullParameter(activity, "");
                final LessonJsInterface jsInterface = activity.lessonJsInterface;
                if (jsInterface != null) {
                    jsInterface.playOrPauseAudio(false);
                }
                final Bitmap bitmap = ViewBitmapUtils.Companion.captureView((FrameLayout) activity.findViewById(R.id.webview_content));
                DialogUtils.Companion.showShareDialog(activity, bitmap).onDismiss = new ResumeAudioAction(activity);
                break;
            }
            case 2: {
                final ConfirmDialog dialog = (ConfirmDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "");
                final Function0<Unit> onConfirm = dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                dialog.dismiss();
                break;
            }
            default: {
                final CollectionWordMainFragment fragment = (CollectionWordMainFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "");
                final FavoriteCategory category = fragment.getViewModel().currentCategory;
                break;
            }
        }
    }
}
