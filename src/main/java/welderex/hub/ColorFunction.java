/*
 * Function from a DynamicScheme to a color value that picks one of two MaterialDynamicColors
 * static methods by type. Type 0 calls U and any other type calls z0, each with the held colors
 * object and the scheme.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorFunction implements Function {
    public final int type;
    public final MaterialDynamicColors colors;

    public ColorFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.type = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.type;
        MaterialDynamicColors materialDynamicColors = this.colors;
        // The argument has to be a DynamicScheme, or a ClassCastException is thrown.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                return MaterialDynamicColors.U(materialDynamicColors, dynamicScheme);
            default:
                return MaterialDynamicColors.z0(materialDynamicColors, dynamicScheme);
        }
    }
}
