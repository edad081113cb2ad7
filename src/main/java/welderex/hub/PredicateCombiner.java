/*
 * A predicate built from two predicates. test passes both of them and the value to
 * PredicateUtil.test. and, or and negate each wrap this combined predicate through PredicateUtil,
 * so it chains like any other Predicate.
 */
package welderex.hub;

import androidx.core.util.Predicate;

public final class PredicateCombiner implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public PredicateCombiner(Predicate predicate, Predicate predicate2) {
        this.first = predicate;
        this.second = predicate2;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateUtil.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateUtil.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateUtil.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateUtil.test(this.first, this.second, obj);
    }
}
