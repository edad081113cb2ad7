/*
 * Exposes the static check FailableDoublePredicates.isAccepted as a FailableDoublePredicate, so it
 * can be combined with and, or and negate; and and or delegate to FailableDoublePredicates
 * helpers.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateAdapter implements FailableDoublePredicate {

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate other) {
        return FailableDoublePredicates.and(this, other);
    }

    @Override
    public FailableDoublePredicate negate() {
        return input -> !test(input);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate other) {
        return FailableDoublePredicates.or(this, other);
    }

    @Override
    public boolean test(double input) {
        try {
            return FailableDoublePredicates.isAccepted(input);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates as it is; the return type
        // only lets test write throw.
        throw (T) thrown;
    }
}
