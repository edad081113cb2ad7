/*
 * A predicate over Uri values, set up with one stored string. test casts its input to Uri, so a
 * non-Uri input throws ClassCastException, then passes the Uri and that string to
 * IntentSanitizer.Builder.k. The and, negate and or methods are built by PredicateDefaults.
 */
package welderex.hub;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriStringPredicate implements Predicate {
    public final String expectedValue;

    public UriStringPredicate(String str) {
        this.expectedValue = str;
    }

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

    @Override
    public final boolean test(Object obj) {
        String str = this.expectedValue;
        return IntentSanitizer.Builder.k((Uri) obj, str);
    }
}
