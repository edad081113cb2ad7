/*
 * Maps a DynamicScheme to one of three MaterialDynamicColors entries, with the choice fixed per
 * instance.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/* Picks one of several dynamic colors of a scheme, chosen by variant. */
public final class DynamicColorFunction8 implements Function {
    public final int variant;

    public DynamicColorFunction8(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object p) {
        // Variant 0 gives T0 and 1 gives C1, and any other value, such as 2 or -1, gives x0. A
        // non-scheme argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.T0((DynamicScheme) p);
            case 1:
                return MaterialDynamicColors.C1((DynamicScheme) p);
            default:
                return MaterialDynamicColors.x0((DynamicScheme) p);
        }
    }
}
