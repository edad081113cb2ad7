/*
 * Maps a DynamicScheme through one of two static MaterialDynamicColors helpers, passing each the
 * stored MaterialDynamicColors instance as well; a selector fixed at construction chooses the
 * helper.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper2 implements Function {
    public final MaterialDynamicColors colors;
    /**
     * 0 selects the first helper; any other value, including negatives, selects the second.
     */
    public final int selector;

    public DynamicColorMapper2(MaterialDynamicColors materialDynamicColors, int i) {
        this.selector = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.selector;
        MaterialDynamicColors materialDynamicColors = this.colors;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                return MaterialDynamicColors.k1(materialDynamicColors, dynamicScheme);
            default:
                return MaterialDynamicColors.d1(materialDynamicColors, dynamicScheme);
        }
    }
}
