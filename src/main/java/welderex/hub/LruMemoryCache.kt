/*
 * Bitmap memory cache built on androidx LruCache, where each entry is weighed by getBitmapSize.
 * Every entry that leaves the LRU, and every bitmap too large to store, is handed to the listener.
 */
package welderex.hub

import android.graphics.Bitmap
import androidx.collection.LruCache
import coil.memory.MemoryCache

internal class LruMemoryCache(
    maxSize: Int,
    private val listener: CacheListener,
) : MemoryCacheStore {

    private val cache = LruBackingCache(maxSize, this)

    override fun trimTo(trimLevel: Int) {
        // 40 及以上清空缓存,10 到 19 之间裁剪一半
        when {
            // Level 40 and above empties the cache, and 10 to 19 halves it, for example from 8000
            // to 4000; other levels change nothing.
            trimLevel >= 40 -> cache.evictAll()
            trimLevel in 10 until 20 -> cache.trimToSize(cache.size() / 2)
        }
    }

    override fun getCached(key: MemoryCache.Key) = cache.get(key)?.run {
        MemoryCache.Value(bitmap, extras)
    }

    override fun putCached(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = getBitmapSize(bitmap)

        // A bitmap larger than the whole cache is never stored.
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            // If the bitmap is larger than the max size of the cache, remove the cached value and
            // hand the bitmap to the listener.
            cache.remove(key)
            listener.putCached(key, bitmap, extras, size)
        }
    }

    private class LruBackingCache(
        maxSize: Int,
        private val owner: LruMemoryCache,
    ) : LruCache<MemoryCache.Key, CacheEntry>(maxSize) {
        /**
         * LruCache calls this for evictions, removals and replacements by put, so the listener
         * receives every displaced bitmap.
         */
        override fun entryRemoved(
            evicted: Boolean,
            key: MemoryCache.Key,
            oldValue: CacheEntry,
            newValue: CacheEntry?,
        ) {
            owner.listener.putCached(key, oldValue.bitmap, oldValue.extras, oldValue.size)
        }

        /**
         * The weight is the stored size, so maxSize uses the same units as getBitmapSize.
         */
        override fun sizeOf(key: MemoryCache.Key, value: CacheEntry) = value.size
    }

    private class CacheEntry(
        val bitmap: Bitmap,
        val extras: Map<String, Any>,
        val size: Int,
    )
}
