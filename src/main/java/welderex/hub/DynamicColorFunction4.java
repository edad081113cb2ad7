/*
 * Maps a DynamicScheme to one of three MaterialDynamicColors results, chosen by the kind fixed at
 * construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    public final int kind;

    public DynamicColorFunction4(int index) {
       this.kind = index;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 0 and 1 pick the first two calls, and every other value, negatives included, falls
        // to the third. An argument that is not a DynamicScheme fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.R0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.M1((DynamicScheme) obj);
        }
    }
}
