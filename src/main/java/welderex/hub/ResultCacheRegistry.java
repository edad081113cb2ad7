/*
 * Holds one static HashMap shared across the process and an interface deriving a string key from a
 * CacheKeySource.
 */
package welderex.hub;

import java.util.HashMap;

public final class ResultCacheRegistry {

    public static final HashMap cache = new HashMap<>();

    public interface KeyResolver {
        String resolveKey(CacheKeySource source);
    }
}
