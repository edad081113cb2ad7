/*
 * Predicate over strings whose test delegates to IntentSanitizer.Builder.h, while and, or and
 * negate build composites through PredicateDefaults with this instance as the first argument.
 */
package welderex.hub;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ActionPredicate implements Predicate {
    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public boolean test(Object s) {
        // Casts the input to String, so a non-String argument throws ClassCastException.
        return IntentSanitizer.Builder.h((String) s);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }
}
