/*
 * Predicate over Uri values that checks each one against the string stored at construction. The
 * and, or and negate methods are built through PredicateDefaults.
 */
package welderex.hub;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
   public final String uriString;

   public UriPredicate(String uriString) {
      this.uriString = uriString;
   }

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
   public final boolean test(Object value) {
      // The value must be a Uri or null; any other type makes the cast throw ClassCastException.
      return IntentSanitizer.Builder.n((Uri) value, this.uriString);
   }
}
