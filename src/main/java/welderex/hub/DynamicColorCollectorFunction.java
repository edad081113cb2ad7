/*
 * Adapts static helpers to a java.util.function.Function chosen by kind: kinds 0 and 1 take a
 * MaterialDynamicColors target with a DynamicScheme input, and any other kind passes a List input
 * to a Streams.ArrayCollector target.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.stream.Streams;

public final class DynamicColorCollectorFunction implements Function
{
    public final int kind;
    public final Object target;

    public DynamicColorCollectorFunction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        // kind must match the runtime types of target and input, because the casts throw
        // ClassCastException otherwise; e.g. kind 2 with a MaterialDynamicColors target fails.
        switch (this.kind) {
            default: {
                return Streams.ArrayCollector.a((Streams.ArrayCollector)this.target, (List)o);
            }
            case 1: {
                return MaterialDynamicColors.y((MaterialDynamicColors)this.target, (DynamicScheme)o);
            }
            case 0: {
                return MaterialDynamicColors.a0((MaterialDynamicColors)this.target, (DynamicScheme)o);
            }
        }
    }
}
