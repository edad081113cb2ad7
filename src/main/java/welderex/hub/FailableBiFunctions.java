/*
 * Static helpers around Commons Lang failable bi-functions: composition with a follow-up function,
 * direct application of both, a no-op instance and a null-returning function.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class FailableBiFunctions<T, U, R, E extends Throwable> {
    public FailableBiFunctions() {
    }

    public static FailableBiFunction andThen(FailableBiFunction function, FailableFunction after) {
        // A null follow-up function is rejected when composing rather than on the first call.
        Objects.requireNonNull(after);
        return function.andThen(after);
    }

    // Applies the bi-function, then the function to its result.
    public static Object applyBoth(FailableBiFunction function, FailableFunction after, Object first, Object second) throws Throwable {
        // Exceptions thrown by either function propagate unchanged to the caller.
        return after.apply(function.apply(first, second));
    }

    public static <T, U, R, E extends Throwable> FailableBiFunction<T, U, R, E> nopFunction() {
        return FailableBiFunction.NOP;
    }

    /**
     * Ignores both arguments and always returns null.
     */
    public static Object returnNull(Object first, Object second) throws Throwable {
        return null;
    }
}
