/*
 * Routes clicks from several screens through one listener. The kind code given at construction
 * picks a branch, and target is cast to the type that branch expects, so a mismatched pair only
 * fails with ClassCastException when the view is clicked. Kind 0 navigates with NavDirections, 1
 * opens a review screen, 3 closes an activity, 4 shows the user services agreement, 2 does
 * nothing, and any other value starts OCR model loading.
 */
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

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: Navigation.findNavController(view).navigate((NavDirections) target); return;
            case 1: StudyReviewFragment_onViewCreated$lambda0((StudyReviewFragment) target, view); return;
            case 2: return; // 没有调用方传 2（原为 SchoolBookUnitsPadFragment 选书按钮合并进来的分支）
            case 3: OffLineCikuDownLoadActivity_initView$lambda3((AppBaseActivity) target, view); return;
            case 4: WelderexBindMobileActivity_onCreate$lambda0((WelderexBindMobileActivity) target, view); return;
            // Every code outside 0 to 4, negatives included, lands here, so target must then be an
            // OcrRecognitionActivity.
            default: OcrRecognitionActivity_onCreate$lambda2((OcrRecognitionActivity) target, view); return;
        }
    }

    private static void StudyReviewFragment_onViewCreated$lambda0(StudyReviewFragment this$0, View view) {
        // 句子合集的复习计划（父级收藏夹类型 5）打开句子复习，否则打开单词索引；与页面里 isSentenceMode 的算法相同
        cn.telleto.android.digitize.pojo.MemorizeUnitInfo unitInfo = this$0.getReviewViewModel().getUnitInfo().getValue();
        cn.telleto.android.digitize.pojo.ReviewCategoryChildBean category = unitInfo != null ? unitInfo.getReviewPlanCategory() : null;
        // A missing unit info or a missing category both give false, which falls back to the word
        // index.
        boolean isSentenceMode = category != null
                && com.welderex.collection.api.DBCollectionApi.Companion.getTypeByCollectionName(category.getIndexParentkey()) == 5;
        StudyTab tab = StudyTab.TAB_ALL;
        if (isSentenceMode) {
            this$0.openCollectionReview(tab);
        } else {
            this$0.openWordsIndex(tab);
        }
    }

    private static void OffLineCikuDownLoadActivity_initView$lambda3(AppBaseActivity this$0, View view) {
        this$0.closeActivity();
    }

    private static void WelderexBindMobileActivity_onCreate$lambda0(WelderexBindMobileActivity this$0, View view) {
        // The agreement receives the environment's atype id as a decimal string.
        WelderexUserPolicyApi.Companion.showUserServicesAgreement(this$0, String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
    }

    private static void OcrRecognitionActivity_onCreate$lambda2(OcrRecognitionActivity this$0, View view) {
        int DEFAULT_FLAG = OcrRecognitionActivity.DEFAULT_FLAG;
        // The config is filled in before loadModel and is passed to the engine together with an
        // OcrInitCallback built from this activity.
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

        // Status text is written into the result view before loading starts.
        this$0.getBinding().resultText.setText("\u5f00\u59cb\u52a0\u8f7d\u6a21\u578b");
        OcrEngine ocrEngine = this$0.ocr;
        if (ocrEngine != null) {
            OcrInitCallback receiver = new OcrInitCallback(this$0);
            ocrEngine.loadModel(config, receiver);
        } else {
            // An unset ocr field raises Kotlin's UninitializedPropertyAccessException naming ocr.
            // The throw after it only satisfies Java flow analysis, because that call always
            // throws.
            Intrinsics.throwUninitializedPropertyAccessException("ocr");
            throw null;
        }
    }
}
