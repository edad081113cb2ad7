/*
 * Overrides equality and hashing so that calling either method throws a NullPointerException.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EqualityStub {
  @Override
  public final boolean equals(@Nullable Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
