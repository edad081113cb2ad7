/*
 * A Coil memory cache that reads the primary store first and falls back to the secondary layer,
 * trims both on memory pressure, and writes only to the primary.
 */
package welderex.hub

import coil.memory.MemoryCache

class LayeredMemoryCache(
    val primaryCache: MemoryCacheStore,
    val secondaryCache: MemoryCacheLayer
) : MemoryCache {

    override fun trimMemory(level: Int) {
        primaryCache.trimTo(level)
        secondaryCache.trimTo(level)
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val pri = primaryCache.getCached(key = key)
        return pri ?: secondaryCache.getCached(key = key)
    }

    override fun set(key: MemoryCache.Key, value: MemoryCache.Value) {
        // Both extras maps are copied into immutable maps, and only the bitmap is taken from the
        // value.
        primaryCache.putCached(
            key = MemoryCache.Key(key.key, key.extras.toImmutableMap()),
            value = value.bitmap,
            extras = value.extras.toImmutableMap()
        )
    }
}
