/*
 * Function from a DynamicScheme to a MaterialDynamicColors result, computed with the held colors
 * instance; kind chooses which of the two lookups runs.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final int kind;
    public final MaterialDynamicColors colors;

    public MaterialColorFunction(MaterialDynamicColors materialDynamicColors, int kind) {
        this.kind = kind;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // kind 0 calls j1; any other value, negative included, calls e0.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.j1(this.colors, (DynamicScheme) obj);
            default:
                return MaterialDynamicColors.e0(this.colors, (DynamicScheme) obj);
        }
    }
}
