package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper3 {
    public static void setSize(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }
}
