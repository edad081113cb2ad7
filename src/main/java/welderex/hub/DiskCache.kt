package welderex.hub

import android.os.StatFs
import coil.annotation.ExperimentalCoilApi
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A disk cache. */
interface DiskCache {

    /** The [BaseFileSystem] this disk cache uses. */
    val fileSystem: BaseFileSystem

    /** Return a snapshot of the cache entry with key [key], or null. */
    @ExperimentalCoilApi
    @Throws(IOException::class)
    fun get(key: String): DiskCache3.RealSnapshot?

    /** Return an editor for the cache entry with key [key], or null. */
    @ExperimentalCoilApi
    @Throws(IOException::class)
    fun edit(key: String): DiskCache3.RealEditor?

    /** A snapshot of a disk cache entry. */
    @ExperimentalCoilApi
    interface Snapshot : Closeable {
        val metadata: FilePath
        val data: FilePath

        @Throws(IOException::class)
        fun edit(): DiskCache3.RealEditor?
    }

    class Builder {

        var directory: FilePath? = null
        val fileSystem: SystemFileSystem = BaseFileSystem.SYSTEM
        /**
         * Example: 2% of a 64 GB volume is about 1.3 GB, clamped to 250 MB; 2% of 256 MB is about
         * 5 MB, raised to 10 MB.
         */
        val maxSizePercent = 0.02
        val minimumMaxSize: Long = 10L * 1024 * 1024
        val maximumMaxSize: Long = 250L * 1024 * 1024
        val cleanupDispatcher: CoroutineDispatcher = Dispatchers.IO

        fun build(): DiskCache3 {
            val directory = checkNotNull(directory) { "directory == null" }
            // A maxSizePercent of 0 or less gives a maximum size of 0.
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val stats = StatFs(directory.toFile().absolutePath)
                    // Total volume size in bytes is the block count times the block size.
                    val size = maxSizePercent * stats.blockCountLong * stats.blockSizeLong
                    size.toLong().coerceIn(minimumMaxSize, maximumMaxSize)
                } catch (e: Exception) {
                    // If StatFs throws, for example because the directory is missing, the 10 MB
                    // minimum is used.
                    minimumMaxSize
                }
            } else 0L

            return DiskCache3(
                maxSize,
                directory,
                fileSystem,
                cleanupDispatcher
            )
        }
    }
}
