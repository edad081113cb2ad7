/*
 * Wraps one of two MaterialDynamicColors lookups as a java.util.function.Function of a
 * DynamicScheme, picked by the kind code given at construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction2
    implements Function {

    public final int kind;
    public final MaterialDynamicColors colors;

    public DynamicSchemeFunction2(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(final Object o) {
        // kind 0 selects highestSurface; any other value falls to the l0 lookup, so kind 1 and
        // kind 7 behave alike.
        switch (this.kind) {
            case 0: {
                return this.colors.highestSurface((DynamicScheme)o);
            }
            default: {
                return MaterialDynamicColors.l0(this.colors, (DynamicScheme)o);
            }
        }
    }
}
