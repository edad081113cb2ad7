/*
 * Function choosing one MaterialDynamicColors call by kind: 0 calls K1, 1 calls D and any other
 * value calls V. Each gets the argument cast to DynamicScheme, so other types throw
 * ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeToneMapper implements Function {

    public final int kind;

    public SchemeToneMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object dynamicScheme) {
        return switch (this.kind) {
            case 0 -> MaterialDynamicColors.K1((DynamicScheme) dynamicScheme);
            case 1 -> MaterialDynamicColors.D((DynamicScheme) dynamicScheme);
            default -> MaterialDynamicColors.V((DynamicScheme) dynamicScheme);
        };
    }
}
