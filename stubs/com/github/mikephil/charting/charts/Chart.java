// Stand-in for MPAndroidChart (charts.Chart): base chart view holding the data, description, legend and offsets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {
    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected String noDataText = "No chart data available.";
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected float dragDecelerationFrictionCoef = 0.9f;
    protected boolean highlightPerTapEnabled = true;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public T getData() { return mData; }
    public void setData(T data) { mData = data; invalidate(); }
    public void clear() { mData = null; invalidate(); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }

    public float getExtraLeftOffset() { return extraLeft; }
    public void setExtraLeftOffset(float v) { extraLeft = v; }
    public float getExtraTopOffset() { return extraTop; }
    public void setExtraTopOffset(float v) { extraTop = v; }
    public float getExtraRightOffset() { return extraRight; }
    public void setExtraRightOffset(float v) { extraRight = v; }
    public float getExtraBottomOffset() { return extraBottom; }
    public void setExtraBottomOffset(float v) { extraBottom = v; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float v) { dragDecelerationFrictionCoef = v; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    /** Highlights are not drawn here; null clears them. */
    public void highlightValues(Object[] highs) { invalidate(); }

    /** Draws at once (no animation here). */
    public void animateY(int durationMillis) { invalidate(); }
}
