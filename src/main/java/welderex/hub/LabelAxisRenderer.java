/*
 * Draws a horizontal chart axis: value labels, an axis line along the top or bottom of the content
 * area, vertical grid lines and vertical limit lines. computeAxisRange picks the visible value
 * range and hands it to computeAxisDivision, which after the inherited step stores measured label
 * sizes on the axis settings. The draw methods read the axis entries and those sizes and convert
 * values to pixels through the transformer. They reuse preallocated paths, arrays and rects rather
 * than allocating on each draw.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

public class LabelAxisRenderer extends BaseRenderer {
    public final Path gridLinePath = new Path();
    public float[] gridLinePositions = new float[2];
    public final RectF gridClipRect = new RectF();
    public final AxisSettings axis;
    public final float[] limitLinePosition = new float[2];
    public final RectF limitLineClipRect = new RectF();
    public final float[] limitLineSegment = new float[4];
    public final Path limitLinePath = new Path();

    public LabelAxisRenderer(ViewportBounds viewPort, AxisSettings axis, ChartTransformer transformer) {
        super(viewPort, transformer, axis);
        this.axis = axis;
        // These are initial paint settings; drawAxisLabels later replaces text size and color from
        // the axis settings.
        this.labelPaint.setColor(-16777216);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setTextSize(ChartUtils.convertDpToPixel(10.0F));
    }

    @Override
    public void computeAxisRange(float min, float max) {
        ViewportBounds viewPort = (ViewportBounds) this.viewPort;
        // When the content is wider than 10 px and not width-fitted, the given range is replaced
        // by the values under the content rect's left and right edges. For example, if those edges
        // map to 20 and 35, divisions cover 20 to 35.
        if (viewPort.getContentWidth() > 10.0F && !viewPort.isWidthFitted()) {
            ChartTransformer transformer = this.transformer;
            PointD leftPoint = transformer.getValuePoint(viewPort.contentRect.left, viewPort.contentRect.top);
            PointD rightPoint = transformer.getValuePoint(viewPort.contentRect.right, viewPort.contentRect.top);
            min = (float) leftPoint.x;
            max = (float) rightPoint.x;
            // The points come from a pool and go back once their x values are copied, so they must
            // not be used afterwards.
            PointD.recycle(leftPoint);
            PointD.recycle(rightPoint);
        }

        computeAxisDivision(min, max);
    }

    @Override
    public final void computeAxisDivision(float min, float max) {
        super.computeAxisDivision(min, max);
        this.updateLabelPaint();
    }

    public void updateLabelPaint() {
        AxisSettings axis = this.axis;
        String longestLabel = axis.getLongestLabel();
        Paint paint = this.labelPaint;
        paint.setTypeface(null);
        paint.setTextSize(axis.textSize);
        PointFPool labelSize = ChartUtils.getTextSize(paint, longestLabel);
        float labelWidth = labelSize.x;
        // Label height is measured on a reference glyph
        float labelHeight = ChartUtils.getTextHeight(paint, "Q");
        PointFPool rotatedSize = ChartUtils.getSizeRotated(labelWidth, labelHeight);
        Math.round(labelWidth);
        Math.round(labelHeight);
        // Only the rotated size is stored; drawAxisLabels uses labelHeight to place labels inside
        // the content edge.
        axis.labelWidth = Math.round(rotatedSize.x);
        axis.labelHeight = Math.round(rotatedSize.y);
        Pool<PointFPool> pool = PointFPool.POOL;
        pool.recycle(rotatedSize);
        pool.recycle(labelSize);
    }

    public RectF getClipRect() {
        this.gridClipRect.set(((ViewportBounds) this.viewPort).contentRect);
        // A negative inset widens the rect by the grid line width on both sides, so a line lying
        // on the content edge is not half clipped.
        this.gridClipRect.inset(-baseAxis.gridLineWidth, 0.0F);
        return this.gridClipRect;
    }

    /**
     * Draws a full-height vertical line at x and ignores y. Resetting the path afterwards lets
     * callers pass the same path for every line.
     */
    public void drawGridLine(Canvas canvas, float x, float y, Path path) {
        path.moveTo(x, ((ViewportBounds) this.viewPort).contentRect.bottom);
        path.lineTo(x, ((ViewportBounds) this.viewPort).contentRect.top);
        canvas.drawPath(path, this.gridPaint);
        path.reset();
    }

    public final void drawLabel(Canvas canvas, String text, float x, float y, PooledPointF anchor) {
        Paint paint = this.labelPaint;
        Paint.FontMetrics fontMetrics = ChartUtils.fontMetricsBuffer;
        // Returns the line spacing, which serves as the height unit for vertical anchoring. It
        // also fills the shared metrics buffer.
        float lineHeight = paint.getFontMetrics(fontMetrics);
        int length = text.length();
        Rect bounds = ChartUtils.rectBuffer;
        paint.getTextBounds(text, 0, length, bounds);
        // These offsets put the text's left ink edge at x and its ascent at y, making x,y the
        // label's top-left before anchoring.
        float drawOffsetX = 0.0F - (float) bounds.left;
        float drawOffsetY = 0.0F + -fontMetrics.ascent;
        Paint.Align originalAlign = paint.getTextAlign();
        // Left alignment is forced so that the offsets hold whatever alignment the paint had. The
        // original alignment is restored after drawing.
        paint.setTextAlign(Paint.Align.LEFT);
        // Anchor (0.5, 1) with a 40 px wide label and 12 px spacing shifts it 20 px left and 12 px
        // up, centring it above y.
        if (anchor.x != 0.0F || anchor.y != 0.0F) {
            drawOffsetX -= (float) bounds.width() * anchor.x;
            drawOffsetY -= lineHeight * anchor.y;
        }

        canvas.drawText(text, drawOffsetX + x, drawOffsetY + y, paint);
        paint.setTextAlign(originalAlign);
    }

    public void drawLabels(Canvas canvas, float position, PooledPointF anchor) {
        AxisSettings axis = this.axis;
        axis.getClass();
        // Positions hold x,y pairs, one per entry. Only the x slots are filled, and the y slots
        // stay 0.
        int count = axis.entryCount * 2;
        float[] positions = new float[count];

        int index;
        for (index = 0; index < positions.length; index += 2) {
            positions[index] = axis.entries[index / 2];
        }

        transformer.pointValuesToPixel(positions);

        for (index = 0; index < positions.length; index += 2) {
            float x = positions[index];
            // Labels outside the viewport horizontally are skipped; index / 2 maps a pair back to
            // its entry.
            if (((ViewportBounds) this.viewPort).isHorizontallyInside(x)) {
                this.drawLabel(canvas, axis.getValueFormatter().format(axis.entries[index / 2]), x, position, anchor);
            }
        }

    }

    public void drawAxisLabels(Canvas canvas) {
        AxisSettings axis = this.axis;
        if (axis.enabled && axis.labelsEnabled) {
            float offset = axis.yOffset;
            Paint paint = this.labelPaint;
            paint.setTypeface(null);
            paint.setTextSize(axis.textSize);
            paint.setColor(axis.textColor);
            PooledPointF anchor = PooledPointF.obtain(0.0F, 0.0F);
            // Code 1 puts labels above the top edge, 4 inside it, 2 below the bottom edge and 5
            // inside it. Any other code draws both outer rows. Anchor y 1 makes y the label's
            // bottom, and 0 makes it the top.
            if (axis.position == 1) {
                anchor.x = 0.5F;
                anchor.y = 1.0F;
                this.drawLabels(canvas, ((ViewportBounds) this.viewPort).contentRect.top - offset, anchor);
            } else if (axis.position == 4) {
                anchor.x = 0.5F;
                anchor.y = 1.0F;
                this.drawLabels(canvas, ((ViewportBounds) this.viewPort).contentRect.top + offset + axis.labelHeight, anchor);
            } else if (axis.position == 2) {
                anchor.x = 0.5F;
                anchor.y = 0.0F;
                this.drawLabels(canvas, ((ViewportBounds) this.viewPort).contentRect.bottom + offset, anchor);
            } else if (axis.position == 5) {
                anchor.x = 0.5F;
                anchor.y = 0.0F;
                this.drawLabels(canvas, ((ViewportBounds) this.viewPort).contentRect.bottom - offset - axis.labelHeight, anchor);
            } else {
                anchor.x = 0.5F;
                anchor.y = 1.0F;
                this.drawLabels(canvas, ((ViewportBounds) this.viewPort).contentRect.top - offset, anchor);
                anchor.x = 0.5F;
                anchor.y = 0.0F;
                this.drawLabels(canvas, ((ViewportBounds) this.viewPort).contentRect.bottom + offset, anchor);
            }

            PooledPointF.recycle(anchor);
        }

    }

    public void drawAxisLine(Canvas canvas) {
        AxisSettings axis = this.axis;
        if (axis.axisLineEnabled && axis.enabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(axis.axisLineColor);
            paint.setStrokeWidth(axis.axisLineWidth);
            paint.setPathEffect(null);
            // Code 3 meets both conditions and draws both lines. Codes outside 1 to 5 draw no axis
            // line.
            if (axis.position == 1 || axis.position == 4 || axis.position == 3) {
                canvas.drawLine(((ViewportBounds) this.viewPort).contentRect.left, ((ViewportBounds) this.viewPort).contentRect.top, ((ViewportBounds) this.viewPort).contentRect.right, ((ViewportBounds) this.viewPort).contentRect.top, paint);
            }

            if (axis.position == 2 || axis.position == 5 || axis.position == 3) {
                canvas.drawLine(((ViewportBounds) this.viewPort).contentRect.left, ((ViewportBounds) this.viewPort).contentRect.bottom, ((ViewportBounds) this.viewPort).contentRect.right, ((ViewportBounds) this.viewPort).contentRect.bottom, paint);
            }

        }
    }

    public final void drawGridLines(Canvas canvas) {
        AxisSettings axis = this.axis;
        if (axis.gridLinesEnabled && axis.enabled) {
            // The save and restore undo the clip so that later drawing is not confined to the grid
            // area.
            int saveCount = canvas.save();
            canvas.clipRect(this.getClipRect());
            if (this.gridLinePositions.length != baseAxis.entryCount * 2) {
                this.gridLinePositions = new float[axis.entryCount * 2];
            }

            float[] positions = this.gridLinePositions;

            int index;
            for (index = 0; index < positions.length; index += 2) {
                positions[index] = axis.entries[index / 2];
                // The y slot is also filled, but drawGridLine ignores y after conversion.
                positions[index + 1] = axis.entries[index / 2];
            }

            transformer.pointValuesToPixel(positions);
            Paint paint = this.gridPaint;
            paint.setColor(axis.gridColor);
            paint.setStrokeWidth(axis.gridLineWidth);
            paint.setPathEffect(null);
            Path path = this.gridLinePath;
            path.reset();

            for (index = 0; index < positions.length; index += 2) {
                this.drawGridLine(canvas, positions[index], positions[index + 1], path);
            }

            canvas.restoreToCount(saveCount);
        }

    }

    public void drawLimitLines(Canvas canvas) {
        ArrayList limitLines = this.axis.limitLines;
        if (limitLines != null && limitLines.size() > 0) {
            float[] position = this.limitLinePosition;
            position[0] = 0.0F;
            position[1] = 0.0F;

            // Each enabled marker gets its own save and restore, so one marker's clip, widened by
            // its line width, does not narrow the next.
            for (int index = 0; index < limitLines.size(); ++index) {
                LimitMarker marker = (LimitMarker) limitLines.get(index);
                if (marker.enabled) {
                    int saveCount = canvas.save();
                    RectF clipRect = this.limitLineClipRect;
                    ViewportBounds viewPort = (ViewportBounds) this.viewPort;
                    clipRect.set(viewPort.contentRect);
                    clipRect.inset(-marker.lineWidth, 0.0F);
                    canvas.clipRect(clipRect);
                    // Only the converted x is used, and the line spans the full content height.
                    position[0] = marker.limit;
                    position[1] = 0.0F;
                    transformer.pointValuesToPixel(position);
                    float[] segment = this.limitLineSegment;
                    segment[0] = position[0];
                    segment[1] = viewPort.contentRect.top;
                    segment[2] = position[0];
                    segment[3] = viewPort.contentRect.bottom;
                    Path path = this.limitLinePath;
                    path.reset();
                    path.moveTo(segment[0], segment[1]);
                    path.lineTo(segment[2], segment[3]);
                    Paint paint = this.limitLinePaint;
                    // The shared paint takes stroke style for the open path, plus the dash, color
                    // and width of each marker in turn.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(marker.lineColor);
                    paint.setStrokeWidth(marker.lineWidth);
                    paint.setPathEffect(marker.dashPathEffect);
                    canvas.drawPath(path, paint);
                    canvas.restoreToCount(saveCount);
                }
            }

        }
    }
}
