/*
 * Renders a vertical value axis: it takes the axis range from the visible content area, sizes the
 * labels, and draws grid lines, value labels, the axis line and horizontal limit lines. Each draw
 * step reads the viewport's content rectangle and uses the transformer to map axis values to pixel
 * y positions, so the transformer must match the current viewport before any draw call. For
 * labels, position codes 1 and 4 anchor at the right edge, 2 and 5 at the left edge, and any other
 * code draws at both edges.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ChartAxisRenderer extends LabelAxisRenderer {
    /**
     * Reused for every limit line; it is reset before the loop and after each line so segments
     * never carry over into the next draw.
     */
    public final Path path = new Path();

    public ChartAxisRenderer(ViewPortHandler viewPortHandler, AxisSettings axisSettings, ChartTransformer chartTransformer) {
        super(viewPortHandler, axisSettings, chartTransformer);
    }

    /**
     * When the content is wider than 10 px and the chart is not fully zoomed out on Y, the given
     * bounds are replaced by the values at the bottom and top of the visible content, so divisions
     * follow the zoomed window; otherwise f and f2 pass through unchanged. Example: if the bottom
     * maps to 20 and the top to 80, divisions are computed for 20..80.
     */
    @Override
    public final void computeAxisRange(float f, float f2) {
        if (((ViewPortHandler) this.viewPortHandler).contentWidth() > 10.0f && !((ViewPortHandler) this.viewPortHandler).isFullyZoomedOutY()) {
            PointD valuePoint = this.transformer.getValuePoint(((ViewPortHandler) this.viewPortHandler).contentRect.left, ((ViewPortHandler) this.viewPortHandler).contentRect.bottom);
            PointD valuePoint2 = this.transformer.getValuePoint(((ViewPortHandler) this.viewPortHandler).contentRect.left, ((ViewPortHandler) this.viewPortHandler).contentRect.top);
            f = (float) valuePoint.y;
            f2 = (float) valuePoint2.y;
            // Both points go back to the pool once their y values are copied, and they must not be
            // read after this.
            PointD.recycle(valuePoint);
            PointD.recycle(valuePoint2);
        }
        computeAxisDivision(f, f2);
    }

    /**
     * Measures the longest label at the current text size and stores the label box. The width is
     * the rotated width plus 3.5 times xOffset, truncated to int, and the height is rounded.
     * Example: xOffset 5 and a rotated width of 40 give 17.5 + 40 = 57.5, stored as 57.
     */
    @Override
    public final void updateLabelPaint() {
        Paint paint = this.labelPaint;
        AxisSettings axisSettings = this.axisSettings;
        paint.setTypeface(null);
        paint.setTextSize(axisSettings.textSize);
        PointFPool calcTextSize = ChartUtils.getTextSize(paint, axisSettings.getLongestLabel());
        Math.round((float) ((int) ((axisSettings.xOffset * 3.5f) + calcTextSize.x)));
        Math.round(calcTextSize.y);
        PointFPool rotatedSize = ChartUtils.getSizeRotated(calcTextSize.x, calcTextSize.y);
        axisSettings.labelWidth = (int) ((axisSettings.xOffset * 3.5f) + rotatedSize.x);
        axisSettings.labelHeight = Math.round(rotatedSize.y);
        PointFPool.POOL.recycle(rotatedSize);
    }

    /**
     * Draws one horizontal line at stopY across the full content width; startX is not read.
     * Resetting the path afterwards lets the caller pass the same path for every line.
     */
    @Override
    public final void drawGridLine(Canvas canvas, float startX, float stopY, Path gridLinePath) {
        gridLinePath.moveTo(((ViewPortHandler) this.viewPortHandler).contentRect.right, stopY);
        gridLinePath.lineTo(((ViewPortHandler) this.viewPortHandler).contentRect.left, stopY);
        canvas.drawPath(gridLinePath, this.gridPaint);
        gridLinePath.reset();
    }

    /**
     * Builds an interleaved x,y buffer with each x left at 0 and each y set to an entry value,
     * converts it in a single toPixels call, then draws only the labels whose pixel y lies inside
     * the content bounds. Pair k sits at indices 2k and 2k+1, so index i3/2 recovers the original
     * entry for formatting. Example: entries {0, 50} give {0,0,0,50} before the transform.
     */
    @Override
    public final void drawLabels(Canvas canvas, float pos, PooledPointF anchor) {
        PooledPointF pooledPointF = anchor;
        AxisData axisData = this.axisSettings;
        // An entryCount of 0 gives an empty buffer, and no labels are drawn.
        int i = axisData.entryCount * 2;
        float[] fArr = new float[i];
        for (int i2 = 0; i2 < i; i2 += 2) {
            fArr[i2 + 1] = axisData.entries[i2 / 2];
        }
        this.transformer.toPixels(fArr);
        for (int i3 = 0; i3 < fArr.length; i3 += 2) {
            float f = fArr[i3 + 1];
            if (((ViewPortHandler) this.viewPortHandler).isInBoundsY(f)) {
                drawLabel(canvas, axisData.getValueFormatter().getFormattedValue(axisData.entries[i3 / 2]), pos, f, pooledPointF);
            }
        }
    }

    /**
     * The content rect is grown up and down by the grid line width (negative inset), so a grid
     * line lying on the top or bottom edge keeps its full stroke.
     */
    @Override
    public final RectF getClipRect() {
        this.gridClippingRect.set(((ViewPortHandler) this.viewPortHandler).contentRect);
        this.gridClippingRect.inset(0.0f, -this.axis.gridLineWidth);
        return this.gridClippingRect;
    }

    /**
     * Draws nothing unless both the axis and its labels are enabled. The anchor's x is 0 when the
     * labels sit at an edge plus xOffset and 1 when they sit at an edge minus xOffset; y is always
     * 0.5.
     */
    @Override
    public final void drawAxisLabels(Canvas canvas) {
        AxisSettings axisData = this.axisSettings;
        if (axisData.enabled && axisData.labelsEnabled) {
            float f = axisData.xOffset;
            Paint paint = this.labelPaint;
            paint.setTypeface(null);
            paint.setTextSize(axisData.textSize);
            paint.setColor(axisData.textColor);
            // The pooled anchor is recycled after every branch, so drawLabels must not keep a
            // reference to it.
            PooledPointF obtain = PooledPointF.obtain(0.0f, 0.0f);
            if (axisData.position == 1) {
                obtain.x = 0.0f;
                obtain.y = 0.5f;
                drawLabels(canvas, ((ViewPortHandler) this.viewPortHandler).contentRect.right + f, obtain);
            } else if (axisData.position == 4) {
                obtain.x = 1.0f;
                obtain.y = 0.5f;
                drawLabels(canvas, ((ViewPortHandler) this.viewPortHandler).contentRect.right - f, obtain);
            } else if (axisData.position == 2) {
                obtain.x = 1.0f;
                obtain.y = 0.5f;
                drawLabels(canvas, ((ViewPortHandler) this.viewPortHandler).contentRect.left - f, obtain);
            } else if (axisData.position == 5) {
                obtain.x = 0.0f;
                obtain.y = 0.5f;
                drawLabels(canvas, ((ViewPortHandler) this.viewPortHandler).contentRect.left + f, obtain);
            } else {
                // Any other position draws two label columns: one outside the right edge and one
                // outside the left edge.
                obtain.x = 0.0f;
                obtain.y = 0.5f;
                drawLabels(canvas, ((ViewPortHandler) this.viewPortHandler).contentRect.right + f, obtain);
                obtain.x = 1.0f;
                obtain.y = 0.5f;
                drawLabels(canvas, ((ViewPortHandler) this.viewPortHandler).contentRect.left - f, obtain);
            }
            PooledPointF.recycle(obtain);
        }
    }

    /**
     * Position 3 passes both tests and gets a line on each edge. Positions 1 and 4 draw only the
     * right edge, 2 and 5 only the left edge, and any other code draws no line.
     */
    @Override
    public final void drawAxisLine(Canvas canvas) {
        AxisSettings axisData = this.axisSettings;
        if (axisData.axisLineEnabled && axisData.enabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(axisData.axisLineColor);
            paint.setStrokeWidth(axisData.axisLineWidth);
            if (axisData.position == 1 || axisData.position == 4 || axisData.position == 3) {
                canvas.drawLine(((ViewPortHandler) this.viewPortHandler).contentRect.right, ((ViewPortHandler) this.viewPortHandler).contentRect.top, ((ViewPortHandler) this.viewPortHandler).contentRect.right, ((ViewPortHandler) this.viewPortHandler).contentRect.bottom, paint);
            }
            if (axisData.position == 2 || axisData.position == 5 || axisData.position == 3) {
                canvas.drawLine(((ViewPortHandler) this.viewPortHandler).contentRect.left, ((ViewPortHandler) this.viewPortHandler).contentRect.top, ((ViewPortHandler) this.viewPortHandler).contentRect.left, ((ViewPortHandler) this.viewPortHandler).contentRect.bottom, paint);
            }
        }
    }

    /**
     * For each enabled limit line, clips to the content grown vertically by that line's width,
     * styles the paint from the line, maps the limit value to a pixel y and strokes a segment
     * across the content width. save and restoreToCount keep each clip local, so one line's clip
     * does not narrow the next. A null or empty list draws nothing.
     */
    @Override
    public final void drawLimitLines(Canvas canvas) {
        AxisSettings axisSettings = this.axisSettings;
        ArrayList limitLines = axisSettings.limitLines;
        boolean z = limitLines != null && limitLines.size() > 0;
        if (z) {
            float[] fArr = this.limitLineBuffer;
            // Only index 1 is read after each transform, so index 0 is not reset between lines.
            fArr[0] = 0.0f;
            fArr[1] = 0.0f;
            Path path2 = this.path;
            path2.reset();
            for (int i = 0; i < limitLines.size(); i++) {
                LimitLine limitLinesLine = (LimitLine) limitLines.get(i);
                if (limitLinesLine.enabled) {
                    int save = canvas.save();
                    RectF rectF = this.limitLineClippingRect;
                    rectF.set(((ViewPortHandler) this.viewPortHandler).contentRect);
                    rectF.inset(0.0f, -limitLinesLine.lineWidth);
                    canvas.clipRect(rectF);
                    Paint paint = this.limitLinePaint;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(limitLinesLine.lineColor);
                    paint.setStrokeWidth(limitLinesLine.lineWidth);
                    paint.setPathEffect(limitLinesLine.dashPathEffect);
                    fArr[1] = limitLinesLine.limit;
                    // toPixels overwrites the buffer, so y is set to the line's limit before each
                    // transform and the line sits on that value's pixel row.
                    this.transformer.toPixels(fArr);
                    path2.moveTo(((ViewPortHandler) this.viewPortHandler).contentRect.left, fArr[1]);
                    path2.lineTo(((ViewPortHandler) this.viewPortHandler).contentRect.right, fArr[1]);
                    canvas.drawPath(path2, paint);
                    path2.reset();
                    canvas.restoreToCount(save);
                }
            }
        }
    }
}
