/*
 * Final class whose equals and hashCode both throw NullPointerException whenever called.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EqualityStub2 {
   @Override
   public final boolean equals(@Nullable Object other) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
