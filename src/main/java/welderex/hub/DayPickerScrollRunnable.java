/*
 * Runnable that scrolls a DayPickerView so that position sits at the start edge with zero offset.
 * It then calls the view's e method with its b field and, when the view's e listener is set,
 * passes position to that listener as a DayPickerGroup.
 */
package welderex.hub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wdullaer.materialdatetimepicker.date.DayPickerGroup;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;

public final class DayPickerScrollRunnable implements Runnable {
    public final DayPickerView view;
    public final int position;

    public DayPickerScrollRunnable(DayPickerView dayPickerView, int position) {
        this.view = dayPickerView;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = DayPickerView.g;
        DayPickerView dayPickerView = this.view;
        ((LinearLayoutManager) dayPickerView.getLayoutManager()).scrollToPositionWithOffset(this.position, 0);
        dayPickerView.e(dayPickerView.b);
        DayPickerView.a listener = dayPickerView.e;
        if (listener != null) {
            ((DayPickerGroup) listener).b(this.position);
        }
    }
}
