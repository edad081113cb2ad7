/*
 * Adapts a ClipData check from IntentSanitizer's builder into an androidx Predicate, with the
 * combinators delegated to shared default helpers.
 */
package welderex.hub;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataPredicate implements Predicate {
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
        // A non-ClipData argument throws ClassCastException; otherwise the result is whatever the
        // builder helper returns.
        return IntentSanitizer.Builder.q((ClipData) obj);
    }
}
