/*
 * Sets a ViewStructure to zero left, top and scroll offsets and a one-by-one size.
 */
package welderex.hub;

import android.view.ViewStructure;

public final class ViewStructureHelper2 {
    public static void applyDefaultDimens(ViewStructure structure) {
        structure.setDimens(0, 0, 0, 0, 1, 1);
    }
}
