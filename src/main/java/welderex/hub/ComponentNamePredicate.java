/*
 * Adapts an androidx Predicate to the result of IntentSanitizer.Builder.d on a ComponentName. The
 * and, negate and or combinators defer to the PredicateDefaults helpers.
 */
package welderex.hub;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {

    @Override
    public final Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(Object obj) {
      // The argument is cast, so anything other than a ComponentName throws ClassCastException.
      return IntentSanitizer.Builder.d((ComponentName) obj);
    }
}
