/*
 * Draws a vertical value axis onto a Canvas: its labels, its axis line, horizontal grid lines and
 * horizontal limit lines, each confined to the view port's content rectangle. Label and grid
 * drawing share computePositions, which fills a reused float buffer with interleaved x,y pairs,
 * writes the axis entry values into the y slots and has the transformer turn them into pixels.
 * Grid and limit drawing save the canvas, clip to a slightly taller copy of the content rectangle,
 * then restore it, so the clip does not leak into later drawing. Paths, rectangles and arrays are
 * fields reused across calls.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 坐标轴渲染器
 */
public class AxisRenderer extends BaseRenderer {
    /**
     * The axis whose enabled flags, entries, colors, sizes and label settings drive every draw
     * method.
     */
    public final YAxis axis;
    /**
     * Scratch path for grid lines; drawGridLines resets it before the loop and after each line.
     */
    public final Path gridPath = new Path();
    /**
     * Overwritten and returned by getGridClipRect, so a caller must not keep it across calls.
     */
    public final RectF axisBounds = new RectF();
    /**
     * Interleaved x,y buffer filled by computePositions; it starts with room for one pair and is
     * replaced whenever its length is not twice the entry count.
     */
    public float[] positions = new float[2];
    /**
     * Scratch path, point pair and clip rectangle used only by drawLimitLines.
     */
    public final Path limitPath;
    public final float[] limitPositions;
    public final RectF limitBounds;

    public AxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, ChartTransformer transformer) {
        super(viewPortHandler, transformer, axis);
        new Path();
        new RectF();
        limitPath = new Path();
        limitPositions = new float[2];
        limitBounds = new RectF();
        this.axis = axis;
        if (viewPortHandler != null) {
            labelPaint.setColor(Color.BLACK);
            labelPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
            Paint paint = new Paint(1);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Draws one label per entry index at the given x, reading each y from the odd slot of
     * positions and shifting it by yOffset. With entryCount 5 and both drawBottomLabelEntry and
     * drawTopLabelEntry false, i runs from 1 to 3, so the first and last entries get no label.
     */
    public void drawLabels(Canvas canvas, float x, float[] positions, float yOffset) {
        YAxis axis = this.axis;
        int startIndex = !axis.drawBottomLabelEntry ? 1 : 0;
        int endIndex = axis.drawTopLabelEntry ? axis.entryCount : axis.entryCount - 1;
        for (int i = startIndex; i < endIndex; i++) {
            float yPos = positions[i * 2 + 1] + yOffset;
            canvas.drawText(axis.getFormattedLabel(i), x, yPos, this.labelPaint);
        }
    }

    /**
     * Copies the content rectangle and grows it by gridLineWidth at top and bottom: width 1 with
     * content top 10 and bottom 200 clips to 9 through 201, so lines on the edges are not cut in
     * half.
     */
    public RectF getGridClipRect() {
        RectF rect = this.axisBounds;
        rect.set(((ViewPortHandler) this.viewPortHandler).contentRect);
        rect.inset(0f, -axisBase.gridLineWidth);
        return rect;
    }

    /**
     * Reallocates only when the size no longer matches, then writes entry values into the odd
     * slots; the even x slots keep whatever they held, since callers here read only y. For 3
     * entries the buffer holds x0,e0,x1,e1,x2,e2 before transformPoints maps it to pixels in
     * place. The returned array is the shared field and is overwritten on the next call.
     */
    public float[] computePositions() {
        int length = this.positions.length;
        AxisData axisData = this.axis;
        int entryCount = axisData.entryCount;
        if (length != entryCount * 2) {
            this.positions = new float[(entryCount * 2)];
        }
        float[] entries = this.positions;
        for (int i = 0; i < entries.length; i += 2) {
            entries[i + 1] = axisData.entries[i / 2];
        }
        transformer.transformPoints(entries);
        return entries;
    }

    /**
     * index is the even slot of a pair; the line spans the full content width at that pair's
     * transformed y. It appends to path, so the caller must reset the path between lines.
     */
    public Path buildGridLine(Path path, int index, float[] positions) {
        ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
        path.moveTo(viewPortHandler.contentRect.left, positions[index + 1]);
        path.lineTo(viewPortHandler.contentRect.right, positions[index + 1]);
        return path;
    }

    public void drawAxisLabels(Canvas canvas) {
        YAxis axis = this.axis;
        if (axis.enabled && axis.drawLabelsEnabled) {
            float[] positions = computePositions();
            Paint paint = this.labelPaint;
            paint.setTypeface(null);
            paint.setTextSize(axis.textSize);
            paint.setColor(axis.textColor);
            float xOffset = axis.xOffset;
            // Dividing the height of "A" by 2.5 lowers the baseline so text sits about centered on
            // its grid y; a text height of 10 with axis yOffset 0 gives 4.
            float yOffset = (ChartUtils.getTextHeight(paint, "A") / 2.5f) + axis.yOffset;
            YAxis.YAxisLabelPosition labelPosition = axis.labelPosition;
            // Reading a static constant through a cast null does not dereference anything, so this
            // is the same as YAxisLabelPosition.LEFT and throws no NullPointerException.
            YAxis.YAxisLabelPosition leftPosition = ((YAxis.YAxisLabelPosition) null).LEFT;
            float x;
            // labelMode 1 puts labels outside the content area, aligned toward the content edge;
            // any other mode puts them inside, xOffset away from that edge. The right side mirrors
            // the left.
            if (labelPosition == leftPosition) {
                if (axis.labelMode == 1) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    x = ((ViewPortHandler) this.viewPortHandler).contentRect.left - xOffset;
                } else {
                    paint.setTextAlign(Paint.Align.LEFT);
                    x = ((ViewPortHandler) this.viewPortHandler).contentRect.left + xOffset;
                }
            } else if (axis.labelMode == 1) {
                paint.setTextAlign(Paint.Align.LEFT);
                x = ((ViewPortHandler) this.viewPortHandler).contentRect.right + xOffset;
            } else {
                paint.setTextAlign(Paint.Align.RIGHT);
                x = ((ViewPortHandler) this.viewPortHandler).contentRect.right - xOffset;
            }
            drawLabels(canvas, x, positions, yOffset);
        }
    }

    /**
     * Draws the line on the content rectangle's left edge when labels are positioned LEFT, and on
     * its right edge for any other position.
     */
    public void drawAxisLine(Canvas canvas) {
        YAxis axis = this.axis;
        if (axis.enabled && axis.drawAxisLineEnabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(axis.axisLineColor);
            paint.setStrokeWidth(axis.axisLineWidth);
            YAxis.YAxisLabelPosition labelPosition = axis.labelPosition;
            YAxis.YAxisLabelPosition leftPosition = ((YAxis.YAxisLabelPosition) null).LEFT;
            if (labelPosition == leftPosition) {
                ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
                canvas.drawLine(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top, viewPortHandler.contentRect.left, viewPortHandler.contentRect.bottom, paint);
            } else {
                ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
                canvas.drawLine(viewPortHandler.contentRect.right, viewPortHandler.contentRect.top, viewPortHandler.contentRect.right, viewPortHandler.contentRect.bottom, paint);
            }
        }
    }

    public final void drawGridLines(Canvas canvas) {
        YAxis axis = this.axis;
        if (!axis.enabled) {
            return;
        }
        if (axis.drawGridLinesEnabled) {
            // Keeping the save count lets restoreToCount undo exactly this clip even if nested
            // saves happen while drawing.
            int clipIndex = canvas.save();
            canvas.clipRect(getGridClipRect());
            float[] gridPositions = computePositions();
            Paint paint = this.gridPaint;
            paint.setColor(axis.gridColor);
            paint.setStrokeWidth(axis.gridLineWidth);
            paint.setPathEffect(null);
            Path path = this.gridPath;
            path.reset();
            // Resetting after each drawPath keeps every draw to one line instead of redrawing all
            // earlier lines again.
            for (int i = 0; i < gridPositions.length; i += 2) {
                canvas.drawPath(buildGridLine(path, i, gridPositions), paint);
                path.reset();
            }
            canvas.restoreToCount(clipIndex);
        }
    }

    public void drawLimitLines(Canvas canvas) {
        ArrayList limitLines = this.axis.limitLines;
        if (limitLines != null && limitLines.size() > 0) {
            // Both coordinates start at zero; per line only the y slot is set and then read back
            // after the transform.
            float[] pts = this.limitPositions;
            pts[0] = 0f;
            pts[1] = 0f;
            Path linePath = this.limitPath;
            linePath.reset();
            for (int i = 0; i < limitLines.size(); i++) {
                LimitLine limitLine = (LimitLine) limitLines.get(i);
                if (limitLine.enabled) {
                    // Each enabled line gets its own save, clip and restore, and the clip grows by
                    // that line's own width, so a wide line on the edge is not cut; disabled lines
                    // draw nothing.
                    int saveCount = canvas.save();
                    RectF clipBounds = this.limitBounds;
                    ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
                    clipBounds.set(viewPortHandler.contentRect);
                    clipBounds.inset(0f, -limitLine.lineWidth);
                    canvas.clipRect(clipBounds);
                    Paint linePaint = this.limitLinePaint;
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setColor(limitLine.lineColor);
                    linePaint.setStrokeWidth(limitLine.lineWidth);
                    linePaint.setPathEffect(limitLine.dashPathEffect);
                    // transformPoints turns the limit value into a pixel y in place.
                    pts[1] = limitLine.limit;
                    transformer.transformPoints(pts);
                    float limitY = pts[1];
                    linePath.moveTo(viewPortHandler.contentRect.left, limitY);
                    linePath.lineTo(viewPortHandler.contentRect.right, limitY);
                    canvas.drawPath(linePath, linePaint);
                    linePath.reset();
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }
}
