/*
 * Function over a DynamicScheme whose mode, fixed at construction, picks one static
 * MaterialDynamicColors call: e1 for 0, c for 1, and m0 for any other value. Any non-scheme
 * argument throws ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    public final int mode;

    public DynamicSchemeMapper(int modeIn) {
        mode = modeIn;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return MaterialDynamicColors.e1((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.c((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.m0((DynamicScheme) obj);
        }
    }
}
