/*
 * Returns component 0 of a Color, which is red in RGB color spaces.
 */
package welderex.hub;

import android.graphics.Color;

public final class ColorComponents {
    public static float getRedComponent(Color color) {
        return color.getComponent(0);
    }
}
