/*
 * Draws crosshair-style grid lines on a canvas. drawGridLines styles the inherited linePaint from
 * the options. It then draws a vertical line at x spanning the content rect's top to bottom and a
 * horizontal line at y spanning its left to right, each only if enabled.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class GridLineRenderer extends ChartRenderer {

    public final Path linePath = new Path();

    public GridLineRenderer(ChartAnimator p, ZoomState2 viewManager) {
        super(p, viewManager);
    }

    public final void drawGridLines(Canvas c, float x, float y, LineDrawOptions gridLine) {
        linePaint.setColor(gridLine.getLineColor());
        linePaint.setStrokeWidth(gridLine.getLineWidth());
        linePaint.setPathEffect(gridLine.getLinePathEffect());

        final boolean drawVertical = gridLine.isVerticalLineEnabled();
        if (drawVertical) {
            // The shared path is reset before each segment; without this, the earlier segment
            // would be drawn again.
            linePath.reset();
            linePath.moveTo(x, ((ZoomState2) viewState).contentRect.top);
            linePath.lineTo(x, ((ZoomState2) viewState).contentRect.bottom);

            c.drawPath(linePath, linePaint);
        }

        final boolean drawHorizontal = gridLine.isHorizontalLineEnabled();
        if (drawHorizontal) {
            linePath.reset();
            linePath.moveTo(((ZoomState2) viewState).contentRect.left, y);
            linePath.lineTo(((ZoomState2) viewState).contentRect.right, y);

            c.drawPath(linePath, linePaint);
        }
    }
}
