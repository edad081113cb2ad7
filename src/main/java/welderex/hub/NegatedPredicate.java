/*
 * Tests an object by casting it to ComponentName and returning IntentSanitizer.Builder.o on it,
 * with and, or and negate built by PredicateDefaults around this instance.
 */
package welderex.hub;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class NegatedPredicate implements androidx.core.util.Predicate {
    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    /**
     * An argument that is not a ComponentName throws ClassCastException before the check runs; the
     * check's result is returned without inversion.
     */
    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.o((ComponentName) obj);
    }
}
