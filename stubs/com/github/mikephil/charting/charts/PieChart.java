// Stand-in for MPAndroidChart (charts.PieChart). Small working replacement: draws the data set's slices as a pie (or a
// ring when the hole is on) in their colours, clockwise from the rotation angle, with the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends PieRadarChartBase<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean usePercentValues, drawHole = true, drawCenterText = true, drawEntryLabels = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f;
    private CharSequence centerText = "";
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) { this(context, null); }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAlpha(105);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; invalidate(); }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; invalidate(); }
    public void setHoleColor(int color) { holePaint.setColor(color); invalidate(); }
    public void setTransparentCircleColor(int color) { int a = ringPaint.getAlpha(); ringPaint.setColor(color); ringPaint.setAlpha(a); }
    public void setTransparentCircleAlpha(int alpha) { ringPaint.setAlpha(alpha); }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; invalidate(); }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; invalidate(); }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.max(0f, Math.min(getWidth() - extraLeft - extraRight, getHeight() - extraTop - extraBottom) / 2f);
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float sum = mData == null ? 0f : mData.getYValueSum();
        if (set == null || sum <= 0f) {
            if (noDataText != null && !noDataText.isEmpty()) canvas.drawText(noDataText, cx, cy, textPaint);
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.max(0f, set.getEntryForIndex(i).getValue()) / sum;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, ringPaint);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
