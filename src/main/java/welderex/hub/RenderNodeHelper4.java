package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper4 {
    /**
     * Sets the node's vertical translation to f pixels.
     */
    public static void setTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }
}
