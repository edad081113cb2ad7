/*
 * Combines two FailableLongUnaryOperators into one, evaluated through
 * FailableLongUnaryOperators.applyAndThen with first and second. andThen and compose hand this
 * object to the same helper class. Any Throwable raised while applying, checked ones included,
 * leaves applyAsLong unwrapped.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class ComposedLongOperator implements FailableLongUnaryOperator {
    public final FailableLongUnaryOperator first;
    public final FailableLongUnaryOperator second;

    public ComposedLongOperator(FailableLongUnaryOperator first, FailableLongUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperators.andThen(this, operator);
    }

    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final long applyAsLong(long j) {
        try {
            return FailableLongUnaryOperators.applyAndThen(this.first, this.second, j);
        } catch (Throwable th) {
            // rethrow always throws, so this throw statement never actually runs; it only
            // satisfies the compiler that the method returns.
            throw rethrow(th);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final FailableLongUnaryOperator compose(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperators.compose(this, operator);
    }

    /**
     * The cast to T is unchecked after erasure, so a checked Throwable passes through without
     * being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
