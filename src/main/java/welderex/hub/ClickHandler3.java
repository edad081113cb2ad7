package welderex.hub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity;
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment;
import cn.telleto.android.digitize.module.home.ui.MainPadActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow;

import com.welderex.framework.base.AppBaseActivity;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding;
import com.welderex.lib.ocr.OcrHistoryDetailFragment;
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView;
import com.welderex.policy.ui.UserPolicyAgreeDialog;

import kotlin.reflect.KProperty;

/**
 * One listener class serves several screens. target must be the type that matches actionId,
 * otherwise the cast throws ClassCastException.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ClickHandler3(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // Values 0 to 4 select a case. Every other value falls to the default branch.
        switch (this.actionId) {
            case 0:
                SearchEnglishHistoryFragment searchEnglishHistoryFragment = (SearchEnglishHistoryFragment) obj;
                int i = SearchEnglishHistoryFragment.DEFAULT_INDEX;
                NullChecks.checkNotNull(searchEnglishHistoryFragment, "this$0");
                // Inside MainPadActivity the request goes through the shared view model as an
                // event, and nothing is started. Any other host opens LookupHistoryActivity
                // instead.
                if (searchEnglishHistoryFragment.getActivity() instanceof MainPadActivity) {
                    searchEnglishHistoryFragment.getSharedViewModel().getShowEvent().postValue(new Event<>(Boolean.TRUE));
                    return;
                } else {
                    // The gtype extra carries the same number as the R package suffix.
                    searchEnglishHistoryFragment.startActivity(new Intent(searchEnglishHistoryFragment.getContext(), LookupHistoryActivity.class).putExtra("extra_gtype", "17204"));
                    return;
                }
            case 1:
                StudyReviewFragment studyReviewFragment = (StudyReviewFragment) obj;
                int i2 = StudyReviewFragment.REQUEST_CODE_DEFAULT;
                NullChecks.checkNotNull(studyReviewFragment, "this$0");
                DialogLauncher dialogLauncher = DialogHelper.Companion;
                Context context = studyReviewFragment.getContext();
                // The title, message and confirm/cancel labels come from resources, so they follow
                // the current locale.
                String string = studyReviewFragment.getString(R.string.title_prompt);
                String string2 = studyReviewFragment.getString(R.string.reset_review_alert);
                String string3 = studyReviewFragment.getString(R.string.reset_review_sure);
                String string4 = studyReviewFragment.getString(R.string.title_cancel);
                // The confirm listener gets the fragment so it can act on it once the user
                // accepts.
                StudyReviewClickListener studyReviewClickListener = new StudyReviewClickListener(studyReviewFragment);
                CancelClickListener cancelClickListener = new CancelClickListener();
                dialogLauncher.getClass();
                DialogHelper.Companion.showConfirmDialog(context, string, string2, string3, studyReviewClickListener, string4, cancelClickListener);
                return;
            case 2:
                AppBaseActivity clipBoardWebActivity = (ClipBoardWebActivity) obj;
                NullChecks.checkNotNull(clipBoardWebActivity, "this$0");
                clipBoardWebActivity.closeActivity();
                return;
            case 3:
                DialogUserSurveyWebShow dialogUserSurveyWebShow = (DialogUserSurveyWebShow) obj;
                NullChecks.checkNotNull(dialogUserSurveyWebShow, "this$0");
                dialogUserSurveyWebShow.initData();
                return;
            case 4:
                FragmentOcrImageHistoryDetailBinding fragmentOcrImageHistoryDetailBinding = (FragmentOcrImageHistoryDetailBinding) obj;
                NullChecks.checkNotNull(fragmentOcrImageHistoryDetailBinding, "$this_with");
                ToggleSwitchRoundedView toggleSwitchRoundedView = fragmentOcrImageHistoryDetailBinding.toggleSwitch;
                // Flips the toggle between its two states on each click.
                toggleSwitchRoundedView.setTranslated(true ^ toggleSwitchRoundedView.getTranslated());
                return;
            default:
                // Reached for any actionId other than 0 to 4.
                UserPolicyAgreeDialog userPolicyAgreeDialog = (UserPolicyAgreeDialog) obj;
                int i5 = UserPolicyAgreeDialog.DEFAULT_STATE;
                NullChecks.checkNotNull(userPolicyAgreeDialog, "this$0");
                UserPolicyAgreeDialog.UserPolicyCallback userPolicyCallback = userPolicyAgreeDialog.listener;
                // When no callback is registered, the click does nothing.
                if (userPolicyCallback != null) {
                    userPolicyCallback.onAgreeClick();
                    return;
                }
                return;
        }
    }
}
