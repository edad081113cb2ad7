/*
 * Declares a closeable cache entry that offers an optional editor for writing and a snapshot for
 * reading, which may throw IOException.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi
import java.io.Closeable
import java.io.IOException

abstract class DiskCacheEntry : Closeable {

    @OptIn(ExperimentalCoilApi::class)
    abstract fun edit(): Editor?

    @Throws(IOException::class)
    abstract fun snapshot(): Snapshot

    @ExperimentalCoilApi
    abstract class Editor

    /** 缓存项的只读快照，用完需 close */
    abstract class Snapshot : Closeable
}
