/*
 * Wraps a MaterialDynamicColors instance as a Function over DynamicScheme values, with kind
 * choosing which color lookup runs.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction7 implements Function
{
    public final int kind;
    public final MaterialDynamicColors colors;

    public DynamicColorFunction7(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Kind 1 returns highestSurface for the scheme, kind 0 calls one static helper, and any
        // value other than 0 or 1 falls to the default branch and calls a different helper.
        switch (this.kind) {
            default: {
                return MaterialDynamicColors.w0(this.colors, (DynamicScheme)o);
            }
            case 1: {
                return this.colors.highestSurface((DynamicScheme)o);
            }
            case 0: {
                return MaterialDynamicColors.E1(this.colors, (DynamicScheme)o);
            }
        }
    }
}
