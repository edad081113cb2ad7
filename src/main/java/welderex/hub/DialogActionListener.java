/*
 * Click listener that runs one of several UI actions picked by kind, on a target whose expected
 * type depends on that kind. The actions are: dismissing a dialog, navigating from the school book
 * units screen, validating and saving review limits, finishing an activity, or copying a contact
 * account to the clipboard. The review-limit path is the only one with validation: it parses two
 * text fields, checks them against the category size, saves the plan, notifies the callback and
 * closes the window.
 */
package welderex.hub;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog;
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean;
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi;
import cn.telleto.android.digitize.widgets.dialog.DialogQrPay;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit;

import com.welderex.collection.ui.collection.ui.TabletCollectionActivity;
import com.welderex.framework.api.WelderexAppClipboardApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.policy.ui.ContactUsDialog;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target to the type its action needs. A target that does not match its
        // kind throws ClassCastException on click.
        switch (this.kind) {
            case 0: {
                DialogFragment fragment = (ExamTodayDoneDialog) this.target;
                NullChecks.checkParameterNotNull(fragment, "");
                fragment.dismiss();
                return;
            }
            case 1: {
                BaseFragment baseFragment = (SchoolBookUnitsFragment) this.target;
                NullChecks.checkParameterNotNull(baseFragment, "");
                // Navigation goes through DictationSyncKt.navigateThrottled with the fragment's
                // NavController, the units-to-book-select action id, two nulls and 500L.
                DictationSyncKt.navigateThrottled(baseFragment.getNavController(), R.id.action_schoolBookUnitsFragment_to_schoolBookSelectFragment, null, null, 500L);
                return;
            }
            case 2: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 3: {
                ReviewPlanEditWindowSplit split = (ReviewPlanEditWindowSplit) this.target;
                NullChecks.checkParameterNotNull(split, "");
                // Both fields are looked up in the window's content view. A missing view fails
                // checkNotNull before anything is validated.
                EditText limitText = (EditText) split.getContentView().findViewById(R.id.tv_review_edit_source_limit);
                NullChecks.checkNotNull(limitText);
                String limit = limitText.getText().toString();
                EditText reviewLimitText = (EditText) split.getContentView()
                        .findViewById(R.id.tv_review_edit_source_limit_review);
                NullChecks.checkNotNull(reviewLimitText);
                String reviewLimit = reviewLimitText.getText().toString();
                // TextUtils.isEmpty only catches an empty string. Whitespace-only input moves on
                // to isNumber.
                boolean empty = TextUtils.isEmpty(limit);
                BaseActivity activity = split.getActivity();
                // An empty limit shows a toast and returns before either field is applied, saved
                // or dismissed.
                if (empty) {
                    activity.showToast(activity.getString(R.string.review_limit_empty));
                    return;
                }
                // A value above the category size is clamped to it; a value of zero or less is rejected
                limitBlock:
                if (com.welderex.framework.api.WelderexAppStringApi.Companion.isNumber(limit)) {
                    int value = Integer.parseInt(limit);
                    if (value > 0) {
                        ReviewCategoryChildBean category = split.category;
                        // This is reached only for a positive value, so a positive input with no
                        // category throws here instead of showing a toast.
                        NullChecks.checkNotNull(category);
                        if (value <= category.getCount()) {
                            ReviewCategoryChildBean current = split.category;
                            if (current != null) {
                                current.setLimit(value);
                            }
                            break limitBlock;
                        }
                    }
                    ReviewCategoryChildBean category = split.category;
                    // A missing category counts as size 0. Any value of 0 or less therefore takes
                    // the error path.
                    if (value <= (category != null ? category.getCount() : 0)) {
                        activity.showErrorToast(activity.getString(R.string.review_limit_empty));
                        return;
                    }
                    ReviewCategoryChildBean current = split.category;
                    if (current != null) {
                        current.setLimit(current.getCount());
                    }
                }
                reviewLimitBlock:
                if (com.welderex.framework.api.WelderexAppStringApi.Companion.isNumber(reviewLimit)) {
                    int value = Integer.parseInt(reviewLimit);
                    if (value > 0) {
                        ReviewCategoryChildBean category = split.category;
                        NullChecks.checkNotNull(category);
                        if (value <= category.getCount()) {
                            ReviewCategoryChildBean current = split.category;
                            if (current != null) {
                                current.setLimitReview(value);
                            }
                            break reviewLimitBlock;
                        }
                    }
                    ReviewCategoryChildBean category = split.category;
                    // Returning here leaves a limit set above in memory but unsaved, and the
                    // window stays open.
                    if (value <= (category != null ? category.getCount() : 0)) {
                        activity.showErrorToast(activity.getString(R.string.review_limit_empty));
                        return;
                    }
                    ReviewCategoryChildBean current = split.category;
                    if (current != null) {
                        current.setLimitReview(current.getCount());
                    }
                }
                // Saving happens only after both fields pass. An error in either field returns
                // earlier, so nothing is persisted.
                ReviewCategoryChildBean reviewCategoryChildBean = split.category;
                if (reviewCategoryChildBean != null) {
                    StudyPlanApi.Companion.saveReviewPlan2(reviewCategoryChildBean);
                }
                // The callback gets true and then the window is dismissed, so listeners run while
                // it is still showing.
                StateListener stateListener = split.callback;
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
                split.dismiss();
                return;
            }
            case 4: {
                Activity activity = (TabletCollectionActivity) this.target;
                NullChecks.checkParameterNotNull(activity, "");
                activity.finish();
                return;
            }
            // Kind 5 and any other unmatched kind land here and treat target as ContactUsDialog.
            default: {
                Fragment fragment = (ContactUsDialog) this.target;
                NullChecks.checkParameterNotNull(fragment, "");
                // The toast is shown before the account string is read and copied.
                WelderexAppUiApi.Companion.showToast(R.string.feedback_copy_account_name);
                String account = fragment.getString(R.string.feedback_contact_us_weixin_account);
                NullChecks.checkExpressionNotNull(account, "getString(R.string.feedb\u2026ontact_us_weixin_account)");
                WelderexAppClipboardApi.Companion.copy(account);
                return;
            }
        }
    }
}
