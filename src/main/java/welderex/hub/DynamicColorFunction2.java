/*
 * A Function whose behaviour is chosen by kind. Kind 0 calls DynamicColor.b with the stored Hct,
 * and any other kind calls MaterialDynamicColors.c2 with the stored MaterialDynamicColors. Both
 * calls take the DynamicScheme passed to apply.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final Object receiver;
    public final int kind;

    /**
     * The receiver must match kind, because apply casts it to the type that kind selects.
     */
    public DynamicColorFunction2(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DynamicColor.b((Hct) this.receiver, (DynamicScheme) obj);
            default:
                return MaterialDynamicColors.c2((MaterialDynamicColors) this.receiver, (DynamicScheme) obj);
        }
    }
}
