/*
 * Joins two androidx Predicates into one whose test hands both, first before second, to
 * PredicateSupport.testBoth. Its and, negate and or evaluate nothing themselves; each builds a new
 * predicate around this object through PredicateSupport.
 */
package welderex.hub;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    /**
     * Neither predicate is checked for null here.
     */
    public CombinedPredicate(Predicate first, Predicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateSupport.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateSupport.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateSupport.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateSupport.testBoth(this.first, this.second, obj);
    }
}
