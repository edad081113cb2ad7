/*
 * Maps a DynamicScheme to one of three Material dynamic color roles, chosen by the variant fixed
 * at construction: 0 and 1 pick their own roles, and every other value, negatives included, gets
 * the third.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorRoleFunction implements Function {
    public final int variant;

    public ColorRoleFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.a2((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.j((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.O((DynamicScheme) obj);
        }
    }
}
