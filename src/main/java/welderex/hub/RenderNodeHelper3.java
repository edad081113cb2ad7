/*
 * Places a RenderNode's bounds at origin 0,0 with the given width and height.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper3 {
    public static void setSize(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }
}
