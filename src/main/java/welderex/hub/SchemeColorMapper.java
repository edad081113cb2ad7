/*
 * Function that maps a DynamicScheme through MaterialDynamicColors.N when kind is 0 and through O1
 * for any other kind; the argument is cast, so any other type throws ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorMapper implements Function {
    public final int kind;

    public SchemeColorMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object dynamicScheme) {
        return switch (this.kind) {
            case 0 -> MaterialDynamicColors.N((DynamicScheme) dynamicScheme);
            default -> MaterialDynamicColors.O1((DynamicScheme) dynamicScheme);
        };
    }
}
