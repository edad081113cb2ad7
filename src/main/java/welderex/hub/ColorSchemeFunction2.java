/*
 * Maps a DynamicScheme to one of two MaterialDynamicColors values picked by kind.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction2 implements Function {
    public final int kind;

    public ColorSchemeFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Only 0 selects L; every other kind, negative ones included, selects M0.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.L((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.M0((DynamicScheme) obj);
        }
    }
}
