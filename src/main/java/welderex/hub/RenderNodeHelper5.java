/*
 * Shifts a RenderNode horizontally by a pixel offset through a static call.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper5 {
    public static void offsetLeftAndRight(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }
}
