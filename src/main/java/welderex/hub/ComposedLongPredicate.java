/*
 * Long predicate built from two others and evaluated through FailableLongPredicates.testComposed.
 * Calling and, or or negate wraps this object in another predicate from the same helper, so
 * compositions can nest.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class ComposedLongPredicate implements FailableLongPredicate {
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public ComposedLongPredicate(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2) {
        this.first = failableLongPredicate;
        this.second = failableLongPredicate2;
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate and(FailableLongPredicate failableLongPredicate) {
        return FailableLongPredicates.and(this, failableLongPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate negate() {
        return FailableLongPredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate or(FailableLongPredicate failableLongPredicate) {
        return FailableLongPredicates.or(this, failableLongPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final boolean test(long j) {
        try {
            // Anything the composed predicates throw, checked or not, passes out of test as is and
            // unwrapped.
            return FailableLongPredicates.testComposed(this.first, this.second, j);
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
