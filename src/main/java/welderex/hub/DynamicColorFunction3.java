/*
 * Maps a DynamicScheme to one of three MaterialDynamicColors results, picked by a selector fixed
 * at construction, so one Function class serves three mappings.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {

    /**
     * 0 picks the first mapping and 1 the second; every other value, negatives included, falls to
     * the default branch.
     */
    public final int selector;

    public DynamicColorFunction3(int i) {
        this.selector = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.selector;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                return MaterialDynamicColors.d(dynamicScheme);
            case 1:
                return MaterialDynamicColors.t(dynamicScheme);
            default:
                return MaterialDynamicColors.S1(dynamicScheme);
        }
    }
}
