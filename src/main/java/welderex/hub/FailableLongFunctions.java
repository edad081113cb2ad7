package welderex.hub;

import org.apache.commons.lang3.function.FailableLongFunction;

/**
 * Utility class that provides helper methods for FailableLongFunction instances.
 */
public final class FailableLongFunctions<R, E extends Throwable> {
    /**
     * Returns the library's shared no-op instance rather than a new function.
     */
    public static <R, E extends Throwable> FailableLongFunction<R, E> nopLongFunction() {
        return FailableLongFunction.NOP;
    }

    /**
     * Ignores its input and always returns null, whatever value is passed.
     */
    public static Object defaultLong(long input) throws Throwable {
        return null;
    }
}
