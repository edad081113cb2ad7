/*
 * Builds a new mutable HashMap holding exactly one key-value pair.
 */
package welderex.hub;

import java.util.HashMap;

public final class MapUtils {

  public static HashMap singleEntryMap(String key, String value) {
    HashMap hashMap = new HashMap();
    hashMap.put(key, value);
    return hashMap;
  }
}
