/*
 * Serves an in-memory byte array to Android media APIs, copying requested ranges into the caller's
 * buffer while holding the object's lock.
 */
package welderex.hub

import android.media.MediaDataSource
import android.os.Build

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
internal class ByteArrayMediaDataSource(private val data: ByteArray) : MediaDataSource() {
    @Synchronized
    override fun readAt(pos: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (pos >= data.size) {
            return -1
        }
        var readSize = size.toLong()
        val readEnd = pos + readSize
        if (readEnd > data.size) {
            // Clamps the read to the array end: with 10 bytes, pos 8 and size 5, readEnd is 13, so
            // readSize drops to 2.
            readSize -= readEnd - data.size
        }
        val n = readSize.toInt()
        System.arraycopy(data, pos.toInt(), buffer, offset, n)
        return n
    }

    @Synchronized
    override fun getSize(): Long {
        return data.size.toLong()
    }

    @Synchronized
    override fun close() {}
}
