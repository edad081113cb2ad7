/*
 * Maps a DynamicScheme to one of three MaterialDynamicColors entries, with the choice fixed per
 * instance.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/* Picks one of several dynamic colors of a scheme, chosen by variant. */
public final class SurfaceColorFunction implements Function {
    public final int variant;

    public SurfaceColorFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object p) {
        // Variant 0 gives u and 1 gives E0, and any other value, such as 2 or -1, gives v0. A
        // non-scheme argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.u((DynamicScheme) p);
            case 1:
                return MaterialDynamicColors.E0((DynamicScheme) p);
            default:
                return MaterialDynamicColors.v0((DynamicScheme) p);
        }
    }
}
