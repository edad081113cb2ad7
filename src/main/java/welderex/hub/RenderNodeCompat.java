/*
 * Static forwarder that sets a RenderNode's pivot Y to the given value.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    public static void setPivotYCompat(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
