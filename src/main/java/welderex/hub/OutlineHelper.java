/*
 * Static helper setting the ambient shadow color drawn around a view's outline.
 */
package welderex.hub;

import android.view.View;

public final class OutlineHelper {
    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }
}
