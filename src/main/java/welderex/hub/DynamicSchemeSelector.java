/*
 * Function that passes a DynamicScheme to one of two static MaterialDynamicColors methods: J when
 * mode is 0, and q1 for every other mode. Other argument types throw ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeSelector implements Function {
    public final int mode;

    public DynamicSchemeSelector(int modeIn) {
        mode = modeIn;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return MaterialDynamicColors.J((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.q1((DynamicScheme) obj);
        }
    }
}
