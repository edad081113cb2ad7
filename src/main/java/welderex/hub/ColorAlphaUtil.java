/*
 * Returns component 3 of a Color, its alpha for RGB color models.
 */
package welderex.hub;

import android.graphics.Color;

public final class ColorAlphaUtil {
    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }
}
