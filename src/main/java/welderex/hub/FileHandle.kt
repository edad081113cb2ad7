/*
 * Gives random-access reads over a file through the abstract readAt, fileSize and onClose, and
 * hands out FileHandleSource streams that each keep their own read position. source raises
 * openStreamCount under the handle's lock and each source's close lowers it; whichever close
 * leaves the handle closed with no open sources calls onClose, so the file stays usable while any
 * source is open. For example, with two sources open, closing the handle only marks it closed, the
 * first source close drops the count to one, and the second calls onClose.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException

abstract class FileHandle : Closeable {
    var closed = false
    var openStreamCount = 0

    @Throws(IOException::class)
    abstract fun readAt(position: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int

    @Throws(IOException::class)
    abstract fun fileSize(): Long

    @Throws(IOException::class)
    abstract fun onClose()

    @Throws(IOException::class)
    fun source(position: Long): FileHandleSource {
        synchronized(this) {
            // A closed handle refuses new sources with IllegalStateException, so no source is
            // handed out after the handle has been closed.
            check(!closed) { "closed" }
            openStreamCount++
        }
        return FileHandleSource(this, position)
    }

    @Throws(IOException::class)
    fun size(): Long {
        synchronized(this) {
            check(!closed) { "closed" }
        }
        return fileSize()
    }

    // The underlying file is released only once the handle and all its sources are closed.
    @Throws(IOException::class)
    final override fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
            if (openStreamCount != 0) return
        }
        onClose()
    }

    class FileHandleSource(val fileHandle: FileHandle, var position: Long) : Source {
        var closed = false

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            check(!closed) { "closed" }
            val startPosition = position
            require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
            val endPosition = byteCount + startPosition
            var readPosition = startPosition
            while (readPosition < endPosition) {
                val tail = sink.writableSegment(1)
                // Each request is bounded by the room left before offset 8192 in the tail segment
                // and by the bytes still wanted: with byteCount 10000 and an empty tail, the first
                // request is 8192 bytes and the next 1808.
                val readCount = fileHandle.readAt(
                    readPosition,
                    tail.data,
                    tail.limit,
                    minOf(endPosition - readPosition, (8192 - tail.limit).toLong()).toInt()
                )
                if (readCount == -1) {
                    // Give back a segment that received no bytes.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop()
                        SegmentPool.recycle(tail)
                    }
                    // -1 is returned only when the end of the file comes before any byte was read;
                    // otherwise the bytes already read are reported.
                    if (startPosition == readPosition) return -1L
                    break
                }
                tail.limit += readCount
                readPosition += readCount
                sink.size += readCount
            }
            val readTotal = readPosition - startPosition
            position += readTotal
            return readTotal
        }

        override fun timeout(): Timeout = Timeout.NONE

        @Throws(IOException::class)
        override fun close() {
            if (closed) return
            closed = true
            synchronized(fileHandle) {
                fileHandle.openStreamCount--
                if (fileHandle.openStreamCount != 0 || !fileHandle.closed) return
            }
            fileHandle.onClose()
        }
    }
}
