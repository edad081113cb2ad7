/*
 * Maps a DynamicScheme to one of two MaterialDynamicColors results, chosen by kind, wherever a
 * Function is expected.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int kind;

    public DynamicColorFunction(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Only kind 0 picks s1; every other value, negative ones included, falls to M.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.M((DynamicScheme) obj);
        }
    }
}
