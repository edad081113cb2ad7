package welderex.hub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.Experimental;

@Experimental
@SuppressLint({"ViewConstructor"})
public final class CalendarDayTextView extends TextView {
    public int dayNumber;
    public DateFormatter formatter = DateFormatter.TODAY;

    // The text is formatted once here, so later changes to formatter or
    // dayNumber do not update it.
    public CalendarDayTextView(Context context, int dayNumber) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        this.dayNumber = dayNumber;
        setText(this.formatter.format(Integer.valueOf(dayNumber)));
    }
}
