package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class FailableBiFunctions<T, U, R, E extends Throwable> {
    public FailableBiFunctions() {
    }

    /**
     * Only the second function is null-checked at composition time.
     */
    public static FailableBiFunction andThen(FailableBiFunction failableBiFunction, FailableFunction failableFunction) {
        Objects.requireNonNull(failableFunction);
        return failableBiFunction.andThen(failableFunction);
    }

    // Applies the bi-function, then the function to its result.
    public static Object applyBoth(FailableBiFunction failableBiFunction, FailableFunction failableFunction, Object obj, Object obj2) throws Throwable {
        return failableFunction.apply(failableBiFunction.apply(obj, obj2));
    }

    public static <T, U, R, E extends Throwable> FailableBiFunction<T, U, R, E> nopFunction() {
        return FailableBiFunction.NOP;
    }

    /**
     * Ignores both arguments.
     */
    public static Object returnNull(Object obj, Object obj2) throws Throwable {
        return null;
    }
}
