/*
 * Puts three different calls behind one Function, chosen by kind. Kind 0 asks the target
 * MaterialDynamicColors for the highest surface of the given DynamicScheme, and kind 1 passes the
 * target and scheme to h0.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.Functions;

public final class ColorSchemeFunction implements Function {
    public final Object target;
    public final int kind;
    public ColorSchemeFunction(Object o, final int kind) {
        this.kind = kind;
        target = o;
    }

    @Override
    public final Object apply(Object a) {
        if (kind == 0) return ((MaterialDynamicColors) target).highestSurface((DynamicScheme) a);
        if (kind == 1) return MaterialDynamicColors.h0((MaterialDynamicColors) target, (DynamicScheme) a);

        // Any other kind, e.g. 2, lands here; target must then be a commons-lang FailableFunction
        // or the cast throws.
        return Functions.apply((Functions.FailableFunction) target, a);
    }
}
