/*
 * Draws the year-view cells for the haibin CalendarView library as plain text on the supplied
 * Canvas, using paints inherited from YearView. Month titles and week headers come from
 * string-array resources. Day numbers pick one of several inherited paints from the selected,
 * scheme and current-day flags. The c and d hooks are left empty, so nothing else is drawn.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Canvas;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.YearView;

public final class CalendarYearView extends YearView {
    public final int paddingPx;

    public CalendarYearView(Context context) {
        super(context, null);
        // Converted once from 3dp to pixels through DensityUtils; b subtracts it from the month
        // title's x position.
        paddingPx = DensityUtils.INSTANCE.dpToPx(context, 3.0f);
    }

    @Override
    public final void b(Canvas canvas, int month, int x, int y) {
        // month is one-based, so month 1 reads index 0 of month_string_array; a month of 0 or past
        // the array length throws ArrayIndexOutOfBoundsException.
        canvas.drawText(getContext().getResources().getStringArray(R.array.month_string_array)[month - 1], (this.m / 2) + x - this.paddingPx, y + this.o, this.i);
    }

    @Override
    public final void e(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Each day number is centred by adding half of m to x, and its baseline is y plus n.
        float baseline = y + this.n;
        int centerX = x + (this.m / 2);
        // Selection takes precedence over scheme. A selected day uses g without a scheme and f
        // with one. An unselected scheme day uses h on the current day, d outside the current
        // month and f otherwise. A plain day uses h, c or d by the same tests.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.day), centerX, baseline, !hasScheme ? this.g : this.f);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.day), centerX, baseline, calendar.currentDay ? this.h : !calendar.currentMonth ? this.d : this.f);
        } else {
            canvas.drawText(String.valueOf(calendar.day), centerX, baseline, calendar.currentDay ? this.h : calendar.currentMonth ? this.c : this.d);
        }
    }

    @Override
    public final void f(Canvas canvas, int week, int x, int y, int width) {
        canvas.drawText(getContext().getResources().getStringArray(R.array.year_view_week_string_array)[week], (width / 2) + x, y + this.p, this.j);
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }
}
