/*
 * Picks one of three Material dynamic color roles for a given DynamicScheme by the constructor's
 * variant: case 0, case 1, and a shared default for any other int.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction5 implements Function {
    public final int variant;

    public DynamicColorFunction5(int i) {
        this.variant = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.A((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.P0((DynamicScheme) obj);
        }
    }
}
