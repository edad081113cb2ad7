package welderex.hub;

import org.apache.commons.lang3.function.FailableLongToDoubleFunction;

/**
 * Provides utilities for {@link FailableLongToDoubleFunction}s.
 *
 * @param <E> The kind of thrown exception or error.
 */
public final class LongToDoubleFunctions<E extends Throwable> {

    @SuppressWarnings("unchecked")
    public static <E extends Throwable> FailableLongToDoubleFunction<E> nop() {
        // The cast only changes the exception type parameter; the same shared NOP is returned.
        return (FailableLongToDoubleFunction<E>) FailableLongToDoubleFunction.NOP;
    }

    /**
     * Ignores the input and always returns 0.0; it never actually throws.
     */
    public static double toDoubleZero(final long input) throws Throwable {
        return 0.0;
    }

}
