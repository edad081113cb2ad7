/*
 * androidx Predicate whose and, or and negate delegate to PredicateDefaults with this instance,
 * and whose test result comes from PredicateDefaults.matches.
 */
package welderex.hub;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // The result depends only on obj; the adapter holds no state.
        return PredicateDefaults.matches(obj);
    }
}
