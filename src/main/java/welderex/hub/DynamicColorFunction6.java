/*
 * Maps a DynamicScheme to one MaterialDynamicColors result, chosen by the kind set at
 * construction, so a single class can act as three different functions.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction6 implements Function {
    public final int kind;

    public DynamicColorFunction6(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.F0((DynamicScheme) obj);
            // Any kind other than 0 or 1 falls through to this case.
            default:
                return MaterialDynamicColors.y0((DynamicScheme) obj);
        }
    }
}
