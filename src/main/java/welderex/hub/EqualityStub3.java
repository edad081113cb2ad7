/*
 * Both equals and hashCode throw NullPointerException on every call, so instances cannot be
 * compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EqualityStub3 {

  public EqualityStub3() {}

  @Override
  public final boolean equals(@Nullable Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

}
