/*
 * One click listener serves several screens: actionId picks the branch and target is the object
 * that branch acts on. Each id must therefore be paired with a target of the matching type, or the
 * cast throws ClassCastException. Id 0 opens the search history, 2 closes the clipboard web
 * activity, 3 calls initData on the survey dialog and 4 flips the OCR detail toggle, while 1 and
 * any other id do nothing.
 */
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

public final class ClickHandler3 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ClickHandler3(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                // 搜索页历史的“查看全部”
                SearchEnglishHistoryFragment searchEnglishHistoryFragment = (SearchEnglishHistoryFragment) this.target;
                NullChecks.checkNotNull(searchEnglishHistoryFragment, "this$0");
                // When the fragment's activity is MainPadActivity, no screen is started; instead
                // an Event wrapping true is posted to the shared view model's show event. Any
                // other host, including a null activity (instanceof is false for null), starts
                // LookupHistoryActivity with the extra_gtype string as shown.
                if (searchEnglishHistoryFragment.getActivity() instanceof MainPadActivity) {
                    searchEnglishHistoryFragment.getSharedViewModel().getShowEvent().postValue(new Event<>(Boolean.TRUE));
                } else {
                    searchEnglishHistoryFragment.startActivity(new Intent(searchEnglishHistoryFragment.getContext(), LookupHistoryActivity.class).putExtra("extra_gtype", "17204"));
                }
                return;
            }
            case 1: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 2:
                AppBaseActivity clipBoardWebActivity = (ClipBoardWebActivity) this.target;
                NullChecks.checkNotNull(clipBoardWebActivity, "this$0");
                // The target is held as AppBaseActivity, so only the base class's closeActivity is
                // called.
                clipBoardWebActivity.closeActivity();
                return;
            case 3:
                DialogUserSurveyWebShow dialogUserSurveyWebShow = (DialogUserSurveyWebShow) this.target;
                NullChecks.checkNotNull(dialogUserSurveyWebShow, "this$0");
                dialogUserSurveyWebShow.initData();
                return;
            case 4:
                FragmentOcrImageHistoryDetailBinding fragmentOcrImageHistoryDetailBinding = (FragmentOcrImageHistoryDetailBinding) this.target;
                NullChecks.checkNotNull(fragmentOcrImageHistoryDetailBinding, "$this_with");
                ToggleSwitchRoundedView toggleSwitchRoundedView = fragmentOcrImageHistoryDetailBinding.toggleSwitch;
                // XOR with true inverts the current flag, so each click switches the toggle
                // between translated and untranslated.
                toggleSwitchRoundedView.setTranslated(true ^ toggleSwitchRoundedView.getTranslated());
                return;
            default: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
        }
    }
}
