/*
 * Final value type whose equals and hashCode overrides are declared final.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class AbstractValue {

  @Override
  public final boolean equals(@Nullable Object obj) { throw null; }

  @Override
  public final int hashCode() { throw null; }

}
