/*
 * Supplies a two-argument int function that always yields 0, plus commons-lang's shared no-op
 * FailableToIntBiFunction.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableToIntBiFunction;

public final class DefaultIntFunction<T, U, E extends Throwable> {
    /**
     * Ignores both arguments, null included, and returns 0 without throwing.
     */
    public static int defaultInt(Object first, Object second) throws Throwable {
        return 0;
    }

    public static <T, U, E extends Throwable> FailableToIntBiFunction<T, U, E> nop() {
        return FailableToIntBiFunction.NOP;
    }
}
