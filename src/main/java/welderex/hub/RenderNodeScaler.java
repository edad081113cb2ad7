/*
 * Static helper that sets a RenderNode's vertical scale factor.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeScaler {
    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}
