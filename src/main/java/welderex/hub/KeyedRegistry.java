/*
 * Looks up resolved entries by scope and request through one shared instance, but its map is the
 * immutable empty map, so every lookup returns null.
 */
package welderex.hub;

import java.util.Collections;
import java.util.Map;

public final class KeyedRegistry {
  public static final KeyedRegistry instance = new KeyedRegistry();

  public final Map entries = Collections.emptyMap();

  public final ResolvedEntry findEntry(int scope, RequestSpec extras) {
    LookupKey lookupKey = new LookupKey(extras, scope);
    return (ResolvedEntry) this.entries.get(lookupKey);
  }
}
