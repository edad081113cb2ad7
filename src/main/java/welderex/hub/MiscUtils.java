/*
 * Two stand-alone helpers: solving a linear equation for one unknown, and reading a boolean from
 * Kotlin metadata flags.
 */
package welderex.hub;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.jvm.internal.Intrinsics;

public final class MiscUtils
{
    public static float solveForX(final float value, final float factor, final float total, final float divisor) {
        // Solves value*factor + divisor*x = total; e.g. 2, 3, 10, 2 gives 2. A zero divisor yields
        // infinity or NaN and does not throw.
        return (total - value * factor) / divisor;
    }

    public static boolean getBooleanFlag(final Flags.BooleanFlagField booleanFlagField, final int flags, final String message) {
        final Boolean value = booleanFlagField.get(flags);
        Intrinsics.checkNotNullExpressionValue(value, message);
        return (boolean)value;
    }
}
