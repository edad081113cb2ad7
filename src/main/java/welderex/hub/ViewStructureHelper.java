/*
 * Sets a ViewStructure node's position and size with both scroll offsets set to zero.
 */
package welderex.hub;

import android.view.ViewStructure;

public final class ViewStructureHelper {

    public static void setDimensions(ViewStructure node, int left, int top, int width, int height) {
        node.setDimens(left, top, 0, 0, width, height);
    }
}
