/*
 * A cache entry that hands out one buffered source until it is closed. snapshot and close share
 * this object's lock, so snapshot throws instead of returning the source once the entry is closed.
 */
package welderex.hub

import java.io.File

/** A cache entry that serves a buffered source. */
class DiskCache2(
    cache: BufferedByteSource,
    cacheDirectory: File,
    private val listener: Editor?
) : DiskCacheEntry() {
    private var cache: BufferedByteSource? = null
    private var closed = false
    override fun snapshot(): BufferedByteSource {
            synchronized(this) {
                if (closed) throw IllegalStateException("closed")
                return cache!!
            }
        }
    override fun edit(): Editor? = listener

    @Synchronized
    override fun close() {
        closed = true
        cache?.closeQuietly()
    }

    /**
     * This block runs after the field initializer has set cache to null, so the source is stored
     * here. A cacheDirectory that is not a directory throws IllegalArgumentException first.
     */
    init {
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
        this.cache = cache
    }
}
