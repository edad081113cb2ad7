/*
 * Shared click listener that picks its action from type and casts target to the matching screen.
 * Type 2 opens the user services agreement from the settings activity, 3 finishes the login
 * activity, and 4 shows the translation text edit dialog on the text compare activity; types 0 and
 * 1 return without acting. Each type must be paired with a target of the expected class, or the
 * cast throws ClassCastException.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.set.ui.SettingActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.button.MaterialButton;
import com.welderex.account.ui.WelderexOtherLoginActivity;
import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.lib.ocr.OcrTextCompareActivity;
import com.welderex.lib.ocr.TranslationTextEditDialogFragment;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.api.WelderexUserPolicyApi;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler7 implements View.OnClickListener {
    /**
     * The screen or dialog the action works on; its class must match type.
     */
    public final Object target;
    /**
     * Selects the action in onClick.
     */
    public final int type;

    public ClickHandler7(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            // 没有调用方传 0（原为 SearchEnglishTabFragment 的搜索页签点击），不做任何事
            return;
        } else if (this.type == 1) {
            // 没有调用方传 1（原为 StudyReviewFragment 的分享截图，依赖的类在本树里不存在），不做任何事
            return;
        } else if (this.type == 2) {
            SettingActivity activity = (SettingActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The settings activity hosts the agreement, which is opened with a fixed id string.
            WelderexUserPolicyApi.Companion.showUserServicesAgreement(activity, "17204");
        } else if (this.type != 3) {
            if (this.type != 4) {
                DatePickerDialog datePickerDialog = (DatePickerDialog) this.target;
                // R8 把库类 DatePickerDialog 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("DatePickerDialog cancel button");
                if (datePickerDialog.getDialog() != null) {
                    datePickerDialog.getDialog().cancel();
                }
            } else {
                OcrTextCompareActivity activity = (OcrTextCompareActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Shows the dialog only when it is neither visible nor already added, so repeated
                // taps do not add the same fragment instance again.
                if (!((TranslationTextEditDialogFragment) activity.textEditDialog.getValue()).isVisible()
                        && !((TranslationTextEditDialogFragment) activity.textEditDialog.getValue()).isAdded()) {
                    AppBaseDialogFragment value = (TranslationTextEditDialogFragment) activity.textEditDialog.getValue();
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    value.show(supportFragmentManager, "TranslationTextEditDialogFragment");
                }
            }
        } else {
            Activity activity = (WelderexOtherLoginActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Closes the target activity.
            activity.finish();
        }
    }
}
