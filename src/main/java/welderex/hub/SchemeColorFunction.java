/*
 * A Function that maps a DynamicScheme to one of three MaterialDynamicColors results, chosen by
 * the type given at construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorFunction implements Function {
    public final int type;

    public SchemeColorFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        switch (type) {
            case 0:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.Z0((DynamicScheme) obj);
            // Any type other than 0 or 1 lands here, and an argument that is not a DynamicScheme
            // throws ClassCastException in every branch.
            default:
                return MaterialDynamicColors.w1((DynamicScheme) obj);
        }
    }
}
