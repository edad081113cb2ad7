/*
 * Turns one of two static MaterialDynamicColors helpers into a Function over a DynamicScheme: kind
 * 0 selects one, and every other kind, including negative values, selects the other.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function
{
    public final int kind;

    public DynamicSchemeFunction(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                return MaterialDynamicColors.X1((DynamicScheme)o);
            }
            case 0: {
                return MaterialDynamicColors.C0((DynamicScheme)o);
            }
        }
    }
}
