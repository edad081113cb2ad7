package welderex.hub;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.pad.SchoolBookSelectDialogFragment;
import cn.telleto.android.digitize.module.pad.SchoolBookUnitsPadFragment;
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity;

import com.welderex.account.api.WelderexAccountModuleApi;
import com.welderex.account.ui.WelderexBindMobileActivity;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.base.AppBaseActivity;
import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.lib.ocr.OcrRecognitionActivity;
import com.welderex.policy.api.WelderexUserPolicyApi;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

/**
 * View.OnClickListener dispatcher. Wraps a target plus a kind code that tells onClick how to handle the view.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match what kind casts it to; a mismatch throws ClassCastException on
     * click, not at construction.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: Navigation.findNavController(view).navigate((NavDirections) target); return;
            case 1: StudyReviewFragment_onViewCreated$lambda0((StudyReviewFragment) target, view); return;
            case 2: SchoolBookUnitsPadFragment_initView$lambda5((SchoolBookUnitsPadFragment) target, view); return;
            case 3: OffLineCikuDownLoadActivity_initView$lambda3((OffLineCikuDownLoadActivity) target, view); return;
            case 4: WelderexBindMobileActivity_onCreate$lambda0((WelderexBindMobileActivity) target, view); return;
            // Every kind other than 0 to 4 lands here, so an unknown code casts target to
            // OcrRecognitionActivity.
            default: OcrRecognitionActivity_onCreate$lambda2((OcrRecognitionActivity) target, view); return;
        }
    }

    private static void StudyReviewFragment_onViewCreated$lambda0(StudyReviewFragment this$0, View view) {
        int DEFAULT_INDEX = StudyReviewFragment.DEFAULT_INDEX;
        boolean isSentenceMode = this$0.isSentenceMode;
        StudyTab tab = StudyTab.TAB_ALL;
        // Both modes open at TAB_ALL; only the destination depends on sentence mode.
        if (isSentenceMode) {
            this$0.openCollectionReview(tab);
        } else {
            this$0.openWordsIndex(tab);
        }
    }

    private static void SchoolBookUnitsPadFragment_initView$lambda5(SchoolBookUnitsPadFragment this$0, View view) {
        int DEFAULT_INDEX = SchoolBookUnitsPadFragment.DEFAULT_INDEX;
        // Logged-out users get the account screen, unless running as the educational-devices free
        // app.
        if (!WelderexAppAccountApi.Companion.isLogin() && !WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
            BaseApplication.Companion.getInstance();
            FragmentActivity hostActivity = this$0.getActivity();
            // Value 2 is Configuration.ORIENTATION_LANDSCAPE.
            boolean isLandscape = this$0.getResources().getConfiguration().orientation == 2;
            WelderexAccountModuleApi.Companion.openWelderexAccountModule(hostActivity, null, null, null, isLandscape);
        } else {
            this$0.getBookViewModel().selectMode = 2;
            AppBaseDialogFragment fragment = new SchoolBookSelectDialogFragment();
            FragmentManager childFragmentManager = this$0.getChildFragmentManager();
            // Shown on the child fragment manager, tagged with the selected book type.
            fragment.show(childFragmentManager, this$0.selectedBookType);
        }
    }

    /**
     * Declared with the base type because only closeActivity is used.
     */
    private static void OffLineCikuDownLoadActivity_initView$lambda3(AppBaseActivity this$0, View view) {
        int DEFAULT_INDEX8 = OffLineCikuDownLoadActivity.DEFAULT_INDEX8;
        this$0.closeActivity();
    }

    private static void WelderexBindMobileActivity_onCreate$lambda0(WelderexBindMobileActivity this$0, View view) {
        WelderexUserPolicyApi.Companion.showUserServicesAgreement(this$0, String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
    }

    private static void OcrRecognitionActivity_onCreate$lambda2(OcrRecognitionActivity this$0, View view) {
        int DEFAULT_FLAG = OcrRecognitionActivity.DEFAULT_FLAG;
        // A new config is built on every click; all three stages run on three threads, with models
        // read from "models".
        OcrConfig config = new OcrConfig(0);
        config.modelDir = "models";
        config.clsModelFilename = "ch_ppocr_mobile_v2.0_cls_slim_opt.nb";
        config.detModelFilename = "ch_ppocr_mobile_v2.0_det_slim_opt.nb";
        config.recModelFilename = "ch_ppocr_mobile_v2.0_rec_slim_opt.nb";
        config.runDetection = true;
        config.runClassification = true;
        config.runRecognition = true;
        config.threadCount = 3;
        config.useOptimizedModels = true;

        // Status text changes before loadModel is called; the callback receives the activity.
        this$0.getBinding().resultText.setText("\u5f00\u59cb\u52a0\u8f7d\u6a21\u578b");
        OcrEngine ocrEngine = this$0.ocr;
        // An unset ocr goes to the uninitialized-property helper; the throw null after it ends the
        // branch for the compiler.
        if (ocrEngine != null) {
            OcrInitCallback receiver = new OcrInitCallback(this$0);
            ocrEngine.loadModel(config, receiver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ocr");
            throw null;
        }
    }
}
