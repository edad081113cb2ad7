/*
 * Static helpers for FailableLongUnaryOperator: two builders that wrap a pair of operators in
 * composing objects, and plain methods giving the two composition orders and the identity and zero
 * results. andThen and compose each null-check only their second operator before wrapping both.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongUnaryOperators<E extends Throwable> {
    public static FailableLongUnaryOperator andThen(final FailableLongUnaryOperator first, final FailableLongUnaryOperator after) {
        Objects.requireNonNull(after);
        return new ComposedLongOperator(first, after);
    }

    public static FailableLongUnaryOperator compose(final FailableLongUnaryOperator first, final FailableLongUnaryOperator second) {
        Objects.requireNonNull(second);
        return new PrecomposedLongOperator(first, second);
    }

    /**
     * Runs before, then after: with before x+1 and after x*2, a value of 3 gives 8.
     */
    public static long applyAndThen(FailableLongUnaryOperator before, FailableLongUnaryOperator after, long value) throws Throwable {
        return after.applyAsLong(before.applyAsLong(value));
    }

    /**
     * Reverse order, after first: with the same operators, 3 gives 7.
     */
    public static long applyCompose(FailableLongUnaryOperator before, FailableLongUnaryOperator after, long value) throws Throwable {
        return before.applyAsLong(after.applyAsLong(value));
    }

    public static <E extends Throwable> FailableLongUnaryOperator<E> identity() {
        return new AuthClickHandler();
    }

    public static long applyIdentity(long operand) throws Throwable {
        return operand;
    }

    /**
     * Ignores its operand and always yields 0.
     */
    public static long returnZero(long operand) throws Throwable {
        return 0L;
    }

    public static <E extends Throwable> FailableLongUnaryOperator<E> nop() {
        // Returns the library's shared NOP constant, not a new object.
        return FailableLongUnaryOperator.NOP;
    }
}
