/*
 * Double predicate built from two others and evaluated through
 * FailableDoublePredicates.testComposed. Calling and, or or negate wraps this object in another
 * predicate from the same helper, so compositions can nest.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class ComposedDoublePredicate implements FailableDoublePredicate {
    public final FailableDoublePredicate first;
    public final FailableDoublePredicate second;

    public ComposedDoublePredicate(FailableDoublePredicate failableDoublePredicate, FailableDoublePredicate failableDoublePredicate2) {
        this.first = failableDoublePredicate;
        this.second = failableDoublePredicate2;
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final FailableDoublePredicate and(FailableDoublePredicate failableDoublePredicate) {
        return FailableDoublePredicates.and(this, failableDoublePredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final FailableDoublePredicate negate() {
        return FailableDoublePredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final FailableDoublePredicate or(FailableDoublePredicate failableDoublePredicate) {
        return FailableDoublePredicates.or(this, failableDoublePredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final boolean test(double d) {
        try {
            // Anything the composed predicates throw, checked or not, passes out of test as is and
            // unwrapped.
            return FailableDoublePredicates.testComposed(this.first, this.second, d);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable propagates. Because this never returns, the caller's throw only
        // satisfies flow analysis.
        throw (T) thrown;
    }
}
