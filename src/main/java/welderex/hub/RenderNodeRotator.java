/*
 * Static helper that sets a RenderNode's X-axis rotation in degrees.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeRotator {
    public static void setRotationX(RenderNode renderNode, float rotationX) {
        renderNode.setRotationX(rotationX);
    }
}
