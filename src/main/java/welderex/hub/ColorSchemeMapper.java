/*
 * Maps a DynamicScheme to one of two MaterialDynamicColors results, chosen by the kind given at
 * construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeMapper implements Function {
    public final int kind;

    public ColorSchemeMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 selects a and any other value selects m1; a non-DynamicScheme argument fails the
        // cast.
        switch (kind) {
            case 0:
                return MaterialDynamicColors.a((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.m1((DynamicScheme) obj);
        }
    }
}
