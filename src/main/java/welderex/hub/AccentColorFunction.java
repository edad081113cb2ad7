/*
 * Maps a DynamicScheme to one of two MaterialDynamicColors entries, with the choice fixed per
 * instance at construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/* Picks one of two dynamic colors of a scheme, chosen by variant. */
public final class AccentColorFunction implements Function {
    public final int variant;

    public AccentColorFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object p) {
        // Variant 0 gives Q0, and every other value, negatives included, gives k. A
        // non-DynamicScheme argument fails the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.Q0((DynamicScheme) p);
            default:
                return MaterialDynamicColors.k((DynamicScheme) p);
        }
    }
}
