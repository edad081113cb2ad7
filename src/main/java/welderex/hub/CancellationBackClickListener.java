/*
 * One click listener shared by several screens: kind picks the branch, and target is cast to that
 * branch's screen or dialog type. Kinds 0 to 4 focus an appendix search box, toggle review
 * auto-play, navigate up, step a stroke dialog back, or leave OCR history edit mode. Any other
 * kind finishes the account cancellation activity. Each kind must be paired with a target of the
 * matching type, or the cast throws ClassCastException.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity;
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity;
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow;

import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.policy.ui.UserAccountCancellationActivity;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class CancellationBackClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Selects the branch in onClick; every value above 4 falls through to the default branch.
     */
    public final int kind;

    public CancellationBackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                FuluCkxxActivity fuluCkxxActivityTmp = (FuluCkxxActivity) target;
                Intrinsics.checkNotNullParameter(fuluCkxxActivityTmp, "");
                // 工具栏的搜索键：聚焦附录页的搜索框并弹出键盘
                android.widget.EditText searchInput = fuluCkxxActivityTmp.findViewById(R.id.tv_search_content);
                // If the search box is missing from the layout, the click does nothing.
                if (searchInput != null) {
                    searchInput.requestFocus();
                    com.welderex.framework.api.WelderexAppKeyboardApi.Companion.showKeyboard(searchInput);
                }
                break;
            }
            case 1: {
                ReviewStudyActivity reviewStudyActivityTmp = (ReviewStudyActivity) target;
                Intrinsics.checkNotNullParameter(reviewStudyActivityTmp, "");
                LearningViewModel learningViewModelTmp = reviewStudyActivityTmp.getViewModel();
                // 切换自动发音（偏好 "051"）
                learningViewModelTmp.toggleAutoPlay();
                ImageView viewTmp = (ImageView) reviewStudyActivityTmp.findCachedView(R.id.iv_review_autoplay);
                int targetResourceIdTmp;
                // The auto-play state is read back after the toggle, so the icon shows the new
                // state: voice when auto-play is on, mute when it is off.
                boolean autoPlayTmp2 = reviewStudyActivityTmp.getViewModel().getAutoPlay();
                if (autoPlayTmp2) {
                    targetResourceIdTmp = R.drawable.trumpet_voice;
                } else {
                    targetResourceIdTmp = R.drawable.trumpet_mute;
                }
                viewTmp.setImageResource(targetResourceIdTmp);
                break;
            }
            case 2:
                SchoolBookWordsFragment schoolBookWordsFragmentTmp = (SchoolBookWordsFragment) target;
                Intrinsics.checkNotNullParameter(schoolBookWordsFragmentTmp, "");
                schoolBookWordsFragmentTmp.getNavController().navigateUp();
                break;
            case 3:
                DialogStrokeShow dialogStrokeShowTmp = (DialogStrokeShow) target;
                Intrinsics.checkNotNullParameter(dialogStrokeShowTmp, "");
                // Steps back one stroke but never goes below index 0; the dialog is cleared and
                // redrawn at the current index either way, so at 0 the same stroke is drawn again.
                if (dialogStrokeShowTmp.getStrokeIndex() > 0) {
                    dialogStrokeShowTmp.setStrokeIndex(dialogStrokeShowTmp.getStrokeIndex() - 1);
                }
                dialogStrokeShowTmp.clearStroke();
                dialogStrokeShowTmp.drawStroke();
                break;
            case 4: {
                OcrHistoryActivity ocrHistoryActivityTmp = (OcrHistoryActivity) target;
                Intrinsics.checkNotNullParameter(ocrHistoryActivityTmp, "");
                // areEqual treats a null edit-mode value as not in edit mode. In edit mode the
                // first press only leaves edit mode; otherwise the activity closes.
                boolean hasDeleted = Intrinsics.areEqual(ocrHistoryActivityTmp.getViewModel().editMode.getValue(), true);
                if (hasDeleted) {
                    ocrHistoryActivityTmp.getViewModel().editMode.postValue(false);
                    break;
                }
                ocrHistoryActivityTmp.finish();
                break;
            }
            default: {
                UserAccountCancellationActivity userAccountCancellationActivityTmp = (UserAccountCancellationActivity) target;
                Intrinsics.checkNotNullParameter(userAccountCancellationActivityTmp, "");
                userAccountCancellationActivityTmp.finish();
                break;
            }
        }
    }
}
