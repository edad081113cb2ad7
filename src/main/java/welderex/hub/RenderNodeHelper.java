/*
 * Static helper that sets whether a RenderNode clips its drawing to its outline.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setClipToOutline(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }
}
