/*
 * Function that maps a DynamicScheme through the MaterialDynamicColors instance it holds, choosing
 * the call by mode. Mode 1 uses the static C with that instance; mode 0 and every other value call
 * highestSurface. A non-scheme argument throws ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final int mode;
    public final MaterialDynamicColors colors;

    public DynamicColorMapper(MaterialDynamicColors colors, int mode) {
        this.mode = mode;
        this.colors = colors;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return colors.highestSurface((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.C(colors, (DynamicScheme) obj);
            default:
                return colors.highestSurface((DynamicScheme) obj);
        }
    }
}
