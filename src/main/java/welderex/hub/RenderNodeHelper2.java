/*
 * Sets a RenderNode's rotation about the Z axis, in degrees.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {

    public static void applyRotation(RenderNode node, float rotation) {
        node.setRotationZ(rotation);
    }
}
