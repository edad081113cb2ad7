/*
 * One click listener whose behaviour is fixed by clickType at construction, with owner and payload
 * cast to the types of that branch. Value 0 reports a positive click on an alert dialog to a
 * two-argument callback. Value 1 opens a date picker for a review plan window. Any other value
 * hides the retry layout of a lesson video fragment and loads the media again. If clickType does
 * not match the objects passed, the click fails with ClassCastException.
 */
package welderex.hub;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;
import cn.telleto.android.digitize.widgets.dialog.PlanDateRangeLimiter;

import com.welderex.framework.repo.media.pojo.AppMediaInfo;
import com.welderex.lib.lesson.databinding.FragmentLessonVideoPlayBinding;
import com.welderex.lib.lesson.repo.media.LessonVideoPlayFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 and 1 falls through to the lesson
     * video branch.
     */
    public final int clickType;
    public final Object owner;
    public final Object payload;

    public DialogClickListener2(int input, Object owner, Object payload) {
        this.clickType = input;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (clickType) {
            case 0:
                Function2 biAction = (Function2) owner;
                AlertDialog dialog = (AlertDialog) payload;
                // Only the dialog must be non-null; a null callback just skips the call.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (biAction != null) {
                    // -1 is the value of DialogInterface.BUTTON_POSITIVE, so the callback sees the
                    // click as the dialog's positive button.
                    biAction.invoke(dialog, -1);
                }
                break;
            case 1:
                final ReviewPlanEditWindow planEditWindow = (ReviewPlanEditWindow) owner;
                View contentView = (View) payload;
                Intrinsics.checkNotNullParameter(planEditWindow, "this$0");
                // The picker opens on today; MONTH is zero-based, so March is month 2.
                final Calendar currentCalendar = Calendar.getInstance();
                int currentYear = currentCalendar.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(planEditWindow, currentYear, currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
                FragmentActivity fragmentActivity = planEditWindow.getActivity();
                // getClass() forces a NullPointerException here if the window has no activity,
                // before that activity is used for the color and the fragment manager.
                fragmentActivity.getClass();
                datePickerDialog.setAccentColor(ContextCompat.getColor(fragmentActivity, R.color.color_review_master));
                datePickerDialog.setOkText(R.string.dialog_sure);
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                datePickerDialog.setCancelText(R.string.title_cancel);
                final int selectedYear = currentYear;
                // The limiter receives the same Calendar and year that opened the picker, together
                // with the window.
                datePickerDialog.setDateRangeLimiter(new PlanDateRangeLimiter(selectedYear, currentCalendar, planEditWindow));
                // After the picker is shown, the cursor of the source-limit field is hidden.
                // contentView must contain that id, or the call fails with NullPointerException.
                datePickerDialog.show(fragmentActivity.getSupportFragmentManager(), "");
                ((EditText) contentView.findViewById(R.id.tv_review_edit_source_limit)).setCursorVisible(false);
                break;
            default:
                LessonVideoPlayFragment fragment = (LessonVideoPlayFragment) owner;
                AppMediaInfo appMediaInfo = (AppMediaInfo) payload;
                int defaultValue = LessonVideoPlayFragment.DEFAULT_VALUE;
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                RelativeLayout rlRetry = ((FragmentLessonVideoPlayBinding) binding).rlRetry;
                Intrinsics.checkNotNullExpressionValue(rlRetry, "binding.rlRetry");
                // The retry layout is hidden before loadMedia runs again with the AppMediaInfo
                // this listener was built with.
                ViewExtensionsKt.setVisible(rlRetry, false);
                fragment.loadMedia(appMediaInfo);
                return;
        }
    }
}
