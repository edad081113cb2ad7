/*
 * Dismisses a dialog or window when a view is clicked. The integer type given at construction
 * picks the concrete class the stored target is cast to before it is dismissed, so each type value
 * and its target must be passed together. One type does nothing at all.
 */
package welderex.hub;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit;

import com.welderex.lib.ocr.TranslationTextEditDialogFragment;
import com.welderex.policy.ui.ContactCustomerServiceDialog;

public final class DialogDismissListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0, 2 and 3 have their own cases, 1 is ignored, and
     * every other value, negatives included, falls to the default case.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen type casts to. A mismatched pair only
     * fails, with a ClassCastException, when the view is clicked.
     */
    public final Object target;

    public DialogDismissListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                DialogFragment fragment = (ExamTodayDoneDialog) target;
                fragment.dismiss();
                return;
            }
            case 1: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 2: {
                ReviewPlanEditWindowSplit split = (ReviewPlanEditWindowSplit) target;
                split.dismiss();
                return;
            }
            case 3: {
                DialogFragment fragment = (TranslationTextEditDialogFragment) target;
                fragment.dismiss();
                return;
            }
            // Any type outside 0 to 3 treats the target as the customer-service dialog.
            default: {
                DialogFragment fragment = (ContactCustomerServiceDialog) target;
                fragment.dismiss();
                return;
            }
        }
    }
}
