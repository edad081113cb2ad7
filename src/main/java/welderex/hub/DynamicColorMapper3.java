/*
 * Maps a DynamicScheme to one of three MaterialDynamicColors results, chosen by the kind given at
 * construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper3 implements Function {
    public final int kind;

    public DynamicColorMapper3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 selects k0, kind 1 selects t1 and any other value selects d2; the argument must
        // be a DynamicScheme.
        switch (kind) {
            case 0:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
        }
    }
}
