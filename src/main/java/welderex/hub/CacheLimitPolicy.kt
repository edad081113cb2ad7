/*
 * Supplies two checks. A size counts as over the limit only when both sides exceed 100. Cache
 * health is recomputed from the cache directory listing only on some calls, and the cached flag is
 * returned in between.
 */
package welderex.hub

import android.os.SystemClock

class CacheLimitPolicy : SocketClientBase() {

    override fun isOverLimit(size: Size2): Boolean {
        // A dimension that is not Dimension.Exact counts as Int.MAX_VALUE, so it always passes its
        // side of the test.
        return ((size.width as? Dimension.Exact)?.value ?: Int.MAX_VALUE) > 100 &&
            ((size.height as? Dimension.Exact)?.value ?: Int.MAX_VALUE) > 100
    }

    override fun isCacheHealthy(): Boolean = synchronized(CacheState.lock) {
        // Post-increment means count holds the old value. Calls keep getting the cached flag until
        // count reaches 30 or more than 30 seconds pass since the last recount; either case
        // triggers a recount.
        val count = CacheState.callCount++
        val overRate = count < 30 &&
            SystemClock.uptimeMillis() <= CacheState.lastCheckMs + 30_000

        if (!overRate) {
            CacheState.callCount = 0
            CacheState.lastCheckMs = SystemClock.uptimeMillis()
            // Healthy means fewer than 800 entries; a null listing counts as empty.
            CacheState.healthy = (CacheState.cacheDir.list() ?: emptyArray()).size < 800
        }

        return@synchronized CacheState.healthy
    }

}
