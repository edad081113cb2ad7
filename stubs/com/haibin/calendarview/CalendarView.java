// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView). Small working replacement: shows the current
// month (week-day bar and day grid), today circled, and the days given by setSchemeDate (keys "yyyyMMdd") marked.
// The custom month view / week bar classes are remembered but this view draws the month itself.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CalendarView extends View {
    public interface OnMonthChangeListener { void onMonthChange(int year, int month); }

    private static final String[] WEEK = {"S", "M", "T", "W", "T", "F", "S"};

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint week = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<String> schemeDays = new HashSet<>();
    private final int curYear, curMonth, curDay;
    private Class<?> monthViewClass, weekBarClass;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 13 * context.getResources().getDisplayMetrics().scaledDensity;
        text.setTextSize(size);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(0xFF333333);
        week.set(text);
        week.setColor(0xFF999999);
        mark.setColor(0xFF3388FF);
        java.util.Calendar c = java.util.Calendar.getInstance();
        curYear = c.get(java.util.Calendar.YEAR);
        curMonth = c.get(java.util.Calendar.MONTH) + 1;
        curDay = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getCurYear() { return curYear; }
    public int getCurMonth() { return curMonth; }
    public int getCurDay() { return curDay; }

    public void setMonthView(Class<?> cls) { monthViewClass = cls; }
    public void setWeekBar(Class<?> cls) { weekBarClass = cls; }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthChangeListener = l; }

    /** Marks the days whose keys (year, 2-digit month, 2-digit day) are in the map. */
    public void setSchemeDate(Map<String, ?> schemes) {
        schemeDays.clear();
        if (schemes != null) schemeDays.addAll(schemes.keySet());
        invalidate();
    }

    public void clearSchemeDate() { setSchemeDate(null); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : w;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        int cellH = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / 7);
        if (cellW <= 0) return;
        Paint.FontMetrics fm = text.getFontMetrics();
        float base = cellH / 2f - (fm.ascent + fm.descent) / 2;
        int x0 = getPaddingLeft(), y0 = getPaddingTop();
        for (int k = 0; k < 7; k++) canvas.drawText(WEEK[k], x0 + k * cellW + cellW / 2f, y0 + base, week);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(curYear, curMonth - 1, 1);
        int offset = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellW, cellH) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = x0 + (cell % 7) * cellW + cellW / 2f;
            int top = y0 + (1 + cell / 7) * cellH;
            String key = String.format(java.util.Locale.US, "%d%02d%02d", curYear, curMonth, day);
            boolean marked = schemeDays.contains(key);
            if (marked) {
                mark.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, top + cellH / 2f, radius, mark);
            } else if (day == curDay) {
                mark.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, top + cellH / 2f, radius, mark);
            }
            text.setColor(marked ? 0xFFFFFFFF : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, top + base, text);
        }
        text.setColor(0xFF333333);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(curYear, curMonth);
    }
}
