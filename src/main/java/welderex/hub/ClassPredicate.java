/*
 * Predicate that pairs a Class with an inner predicate; test passes both, together with the
 * object, to IntentSanitizer.Builder.p, and the and, or and negate methods build combined
 * predicates through PredicateSupport with this instance as one operand.
 */
package welderex.hub;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClassPredicate implements Predicate {
    public final Class type;
    public final Predicate predicate;

    public ClassPredicate(Class cls, Predicate predicate) {
        this.type = cls;
        this.predicate = predicate;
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
        return IntentSanitizer.Builder.p(this.type, this.predicate, obj);
    }
}
