/*
 * Returns color component index 2, the blue channel in RGB color spaces.
 */
package welderex.hub;

import android.graphics.Color;

public final class ColorComponents2 {
    public static float getBlue(Color color) {
        return color.getComponent(2);
    }
}
