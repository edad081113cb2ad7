/*
 * Shares one static, thread-safe raw ConcurrentHashMap across the process.
 */
package welderex.hub;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCacheHolder {
  public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
