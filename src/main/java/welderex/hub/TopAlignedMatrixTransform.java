/*
 * Chart transformer whose offset matrix shifts content to the left edge of the content rectangle
 * and down by the view height minus the vertical slack.
 */
package welderex.hub;

import android.graphics.Matrix;

public final class TopAlignedMatrixTransform extends ChartTransformer {
    public TopAlignedMatrixTransform(ZoomState2 zoomState2) {
        super(zoomState2);
    }

    @Override
    public final void prepareOffset() {
        Matrix matrix = this.baseMatrix;
        // Resetting first stops repeated calls from stacking translations.
        matrix.reset();
        ZoomState2 zoomState2 = this.chartRenderer;
        matrix.postTranslate(zoomState2.contentRect.left, zoomState2.viewHeight - zoomState2.getVerticalSlack());
    }
}
