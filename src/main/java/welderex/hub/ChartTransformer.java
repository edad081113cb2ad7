/*
 * Maps points between chart value space and screen pixels with three matrices in a fixed order:
 * offsetMatrix for the origin shift and scale, then the renderer's contentMatrix, then baseMatrix
 * for placement on the view. valueToPixels applies them forward and pixelsToValue undoes them in
 * reverse. prepareValuePixelMatrix and prepareOffset must run first for conversions to be
 * meaningful. Several methods share the scratch pointBuffer and tempMatrix.
 */
package welderex.hub;

import android.graphics.Matrix;

public class ChartTransformer {
    public final Matrix offsetMatrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public float[] scaleX = new float[1];
    public float[] scaleY = new float[1];
    public float[] transX = new float[1];
    public float[] transY = new float[1];
    public final Matrix tempMatrix = new Matrix();
    /**
     * Scratch pair reused by getValueForPixel and pixelToValue, so overlapping calls would
     * overwrite each other's point.
     */
    public final float[] pointBuffer = new float[2];
    public final Matrix valueMatrix = new Matrix();

    public final ZoomState2 chartRenderer;

    public ChartTransformer(ZoomState2 chartRenderer) {
        super();
        new Matrix();
        this.chartRenderer = chartRenderer;
    }

    public final PointD getValueForPixel(float x, float y) {
        // create an array of the touch-point
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        pixelsToValue(pts);

        final double xTouchVal = pts[0];
        final double yTouchVal = pts[1];

        return PointD.obtain(xTouchVal, yTouchVal);
    }

    /**
     * Returns the shared valueMatrix itself, rebuilt in the same order as valueToPixels, so a
     * later call changes what an earlier caller holds.
     */
    public final Matrix getValueMatrix() {
        final Matrix val = valueMatrix;
        val.set(offsetMatrix);
        val.postConcat(chartRenderer.contentMatrix);
        val.postConcat(baseMatrix);
        return val;
    }

    /**
     * Converts a pixel position into a new value point.
     */
    public final PointD getValuePoint(final float x, final float y) {
        final PointD result = PointD.obtain(0, 0);
        pixelToValue(x, y, result);
        return result;
    }

    public final void pixelToValue(final float x, final float y, PointD pt) {
        final float[] pts = this.pointBuffer;
        pts[0] = x;
        pts[1] = y;

        pixelsToValue(pts);

        pt.x = pts[0];
        pt.y = pts[1];
    }

    /**
     * Each step inverts one matrix into tempMatrix and maps the points. baseMatrix is undone first
     * and offsetMatrix last, the reverse of valueToPixels.
     */
    public final void pixelsToValue(float[] ptsBuffer) {
        final Matrix tmpMatrix = tempMatrix;
        tmpMatrix.reset();
        baseMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(ptsBuffer);
        chartRenderer.contentMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(ptsBuffer);
        offsetMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(ptsBuffer);
    }

    public final void valueToPixels(float[] ptsBuffer) {
        offsetMatrix.mapPoints(ptsBuffer);
        chartRenderer.contentMatrix.mapPoints(ptsBuffer);
        baseMatrix.mapPoints(ptsBuffer);
    }

    public void prepareOffset() {
        baseMatrix.reset();
        baseMatrix.postTranslate(chartRenderer.contentRect.left, chartRenderer.chartHeight - chartRenderer.getVerticalSlack());
    }

    /**
     * Example: a 200-pixel-wide content area with rangeX 50 gives scaleX 4, so x = 15 with originX
     * 5 becomes (15 − 5) × 4 = 40 before the later matrices. Y is scaled by the negated factor so
     * larger values move up the screen. A zero range makes a scale infinite, and that scale is
     * replaced by 0.
     */
    public final void prepareValuePixelMatrix(float originX, float rangeX, float rangeY, float originY) {
        float contentWidth = chartRenderer.getContentWidth();
        float contentHeight = chartRenderer.contentRect.height();
        float scaleX = contentWidth / rangeX;
        float scaleY = contentHeight / rangeY;
        if (Float.isInfinite(scaleX)) {
            scaleX = 0.f;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0.f;
        }
        final Matrix mat = this.offsetMatrix;
        mat.reset();
        mat.postTranslate(-originX, -originY);
        mat.postScale(scaleX, -scaleY);
    }

}
