/*
 * Disk cache snapshot over one file. The first getSnapshot opens a buffered source on path, and
 * later calls return that same source. close marks the snapshot closed and quietly closes both the
 * source and cleanupResource.
 */
package welderex.hub

import java.io.Closeable
import okio.Path

// MARK: - 文件缓存实现类：快照
internal class FileSourceSnapshot(
    private val path: Path,
    private val fileSystem: ReadOnlyFileSystem,
    private val fileName: String?,
    private val cleanupResource: Closeable?,
) : DiskCacheEntry() {

    override val metadata: Editor? = null

    private var closed: Boolean = false
    private var bufferedSource: BufferedSourceInput? = null

    @Synchronized
    override fun getSnapshot(): BufferedSource {
        // Calling getSnapshot after close throws IllegalStateException.
        check(!closed) { "closed" }
        if (bufferedSource != null) {
            return bufferedSource!!
        }
        val toBufferedSource = fileSystem.source(path).toBufferedSource()
        bufferedSource = toBufferedSource
        return toBufferedSource
    }

    @Synchronized override fun close() {
        closed = true
        bufferedSource?.safeCloseQuiet()
        cleanupResource?.safeCloseQuiet()
    }

}
