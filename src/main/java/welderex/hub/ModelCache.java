/*
 * Looks up a ModelEntry by a ModelKey built from a ProtoMessage5 and a type. The no-argument
 * constructor starts with an empty HashMap. The int constructor backs EMPTY_CACHE.
 */
package welderex.hub;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ModelCache {

  public static volatile ModelCache INSTANCE;

  public final Map<ModelKey, ModelEntry> cache;
  public ModelCache() {
      cache = new HashMap<>();

  }

  public ModelCache(int i) {
    // An immutable empty map, so lookup on this cache returns null for every key.
    cache = Collections.emptyMap();
  }

  public final ModelEntry lookup(int type, ProtoMessage5 mod) {
    ModelKey toLookup = new ModelKey(mod, type);
    return cache.get(toLookup);
  }

  public static final ModelCache EMPTY_CACHE = new ModelCache(0);
}
