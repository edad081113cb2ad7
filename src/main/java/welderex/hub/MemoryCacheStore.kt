/*
 * Coil memory cache contract: lookup by key, bitmap storage with flags, and trimming by level.
 */
package welderex.hub

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface MemoryCacheStore {
    fun getCached(key: MemoryCache.Key): MemoryCache.Value?
    fun trimMemory(level: Int)
    fun putCached(key: MemoryCache.Key, data: Bitmap, cacheFlag: Map<String, Any>)
}
