/*
 * Maps a DynamicScheme to one of two MaterialDynamicColors results, chosen by the
 * construction-time kind.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSelector implements Function {
    public final int kind;

    public DynamicColorSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 selects A1 and any other value selects B1; the argument is cast to DynamicScheme.
        switch (kind) {
            case 0:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.B1((DynamicScheme) obj);
        }
    }
}
