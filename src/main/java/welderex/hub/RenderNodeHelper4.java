package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper4 {
    /**
     * Sets the node's vertical translation to translationY pixels.
     */
    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }
}
