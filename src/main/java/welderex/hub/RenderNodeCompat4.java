/*
 * Static helper that sets a RenderNode's horizontal translation to the given value.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeCompat4 {
    public static void applyTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }
}
