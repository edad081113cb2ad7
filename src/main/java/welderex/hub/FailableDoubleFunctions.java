/*
 * Static helpers for FailableDoubleFunction: one returns the library's shared NOP instance, and
 * the other ignores its double and returns null.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoubleFunction;

public final class FailableDoubleFunctions<R, E extends Throwable> {
    public static <R, E extends Throwable> FailableDoubleFunction<R, E> nopDoubleFunction() {
        return FailableDoubleFunction.NOP;
    }

    public static Object defaultDouble(double input) throws Throwable {
        return null;
    }
}
