/*
 * Sets the given RenderEffect on a RenderNode so the effect applies when that node draws.
 */
package welderex.hub;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderEffects {
    public static void setEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
