/*
 * Wraps a ByteSink so that each write, flush and close runs inside a window opened by schedule and
 * closed by cancelScheduled on the watchdog. When cancelScheduled returns true, a timeout
 * exception is thrown instead, wrapping any IOException. A write is split into chunks so that each
 * chunk gets its own window.
 */
package welderex.hub

import java.io.IOException

class TimeoutSink(
    timeout: SocketTimeoutWatchdog,
    sink: StreamByteSink,
) : ByteSink {
    val timeout: TimeoutWatchdog = timeout
    val sink: ByteSink = sink

    override fun write(source: Buffer2, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)

        var remaining = byteCount
        // Example with 8192-byte segments and byteCount 100000: eight segments reach 65536, ending
        // the inner loop, so the first chunk is 65536. The second chunk reaches 40960 after five
        // segments, which is at least the remaining 34464, so it is capped at 34464. The head is
        // re-read on each pass.
        while (remaining > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.head!!
            while (toWrite < 65536L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            var throwOnTimeout = false
            timeout.schedule()
            try {
                sink.write(source, toWrite)
                remaining -= toWrite
                throwOnTimeout = true
            } catch (e: IOException) {
                // throwOnTimeout is still false here, so the second cancelScheduled in finally
                // cannot throw again.
                throw if (timeout.cancelScheduled()) timeout.newTimeoutException(e) else e
            } finally {
                val cancelled = timeout.cancelScheduled()
                // A call that succeeded but was reported as timed out still fails.
                if (cancelled && throwOnTimeout) {
                    throw timeout.newTimeoutException(null)
                }
            }
        }
    }

    override fun flush() {
        var throwOnTimeout = false
        timeout.schedule()
        try {
            sink.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.cancelScheduled()) timeout.newTimeoutException(e) else e
        } finally {
            val cancelled = timeout.cancelScheduled()
            if (cancelled && throwOnTimeout) {
                throw timeout.newTimeoutException(null)
            }
        }
    }

    override fun close() {
        var throwOnTimeout = false
        timeout.schedule()
        try {
            sink.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.cancelScheduled()) timeout.newTimeoutException(e) else e
        } finally {
            val cancelled = timeout.cancelScheduled()
            if (cancelled && throwOnTimeout) {
                throw timeout.newTimeoutException(null)
            }
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String = "AsyncTimeout.sink($sink)"
}
