/*
 * Adapts a blocking InputStream into a Source that fills the sink Buffer2's tail segment. Each
 * read checks the deadline, copies into the tail's free space, and advances the segment limit and
 * buffer size together.
 */
package welderex.hub

import java.io.IOException
import java.io.InputStream

internal class InputStreamSource(private val input: InputStream, private val deadline: Timeout) : Source {

    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        try {
            deadline.throwIfReached()
            val tail = sink.writableSegment(1)
            // 8192 is taken as the segment capacity, so one read never spills into a second
            // segment, even when byteCount is larger.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream an empty tail is popped and returned to BufferPool, so the
                // buffer keeps no empty segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    BufferPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only AssertionErrors that CryptoUtils flags are rewrapped as IOException; others
            // propagate unchanged.
            if (CryptoUtils.isGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() {
        input.close()
    }

    override fun timeout(): Timeout = deadline

    override fun toString(): String = "source($input)"
}
