// Stand-in for haibin CalendarView (com.haibin.calendarview.YearView). Small working replacement: draws one month of a
// year (month title, week-day bar, day grid) and leaves the drawing of each part to the subclass:
// b() month title, f() week-day name, e() one day; c()/d() are hooks before and after drawing.
// Paints c (day of this month), d (other month), f (scheme day), g (selected), h (today), i (month title), j (week bar);
// m is the cell width, n / o / p the text baselines of day, month title and week bar.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class YearView extends View {
    protected h a;
    protected final Paint c = paint(0xFF333333), d = paint(0xFFCCCCCC), f = paint(0xFFEE3333), g = paint(0xFFFFFFFF),
            h = paint(0xFF3388FF), i = paint(0xFF333333), j = paint(0xFF999999);
    protected int m;
    protected float n, o, p;
    protected int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    protected int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    public YearView(Context context) { this(context, null); }

    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 12 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint pt : new Paint[]{c, d, f, g, h, i, j}) pt.setTextSize(size);
    }

    public final void setup(h delegate) { a = delegate; }

    /** Shows this month (1-12) of this year. */
    public final void init(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    protected abstract void b(Canvas canvas, int month, int x, int y);
    protected abstract void e(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
    protected abstract void f(Canvas canvas, int week, int x, int y, int width);
    protected abstract void c();
    protected abstract void d();

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        m = width / 7;
        int rowH = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / 8);
        Paint.FontMetrics fm = c.getFontMetrics();
        n = rowH / 2f - (fm.ascent + fm.descent) / 2;
        o = n;
        p = n;
        c();
        int x0 = getPaddingLeft(), y0 = getPaddingTop();
        b(canvas, month, x0, y0);
        int weekStart = a == null ? 1 : a.weekStart;
        for (int k = 0; k < 7; k++) f(canvas, (k + weekStart - 1) % 7, x0 + k * m, y0 + rowH, m);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int todayY = cal.get(java.util.Calendar.YEAR), todayM = cal.get(java.util.Calendar.MONTH) + 1, todayD = cal.get(java.util.Calendar.DAY_OF_MONTH);
        cal.clear();
        cal.set(year, month - 1, 1);
        int offset = (cal.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            Calendar item = new Calendar();
            item.year = year;
            item.month = month;
            item.day = day;
            item.currentMonth = true;
            item.currentDay = year == todayY && month == todayM && day == todayD;
            boolean selected = a != null && a.selectedYear == year && a.selectedMonth == month && a.selectedDay == day;
            e(canvas, item, x0 + (cell % 7) * m, y0 + (2 + cell / 7) * rowH, false, selected);
        }
        d();
    }
}
