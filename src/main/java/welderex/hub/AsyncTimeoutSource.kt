/*
 * Runs each read and close of the wrapped source under the watchdog, scheduling it before
 * delegating and cancelling it afterwards. An IOException becomes the watchdog's timeout
 * exception, with the original as its cause, when cancelScheduled() returns true; otherwise it is
 * rethrown unchanged. A call that succeeded still fails with a cause-less timeout exception if
 * cancelScheduled() returns true afterwards.
 */
package welderex.hub

import java.io.IOException

class AsyncTimeoutSource(
    timeout: SocketTimeoutWatchdog,
    source: d42
) : lu3 {

    private val timeout: js = timeout
    private val source: lu3 = source

    override fun e(sink: Buffer2, byteCount: Long): Long {
        // Set only after the delegate returns, so finally throws only on the success path and
        // never replaces an exception already thrown from catch.
        var success = false
        timeout.schedule()
        return try {
            val result = source.e(sink, byteCount)
            success = true
            result
        } catch (e: IOException) {
            throw if (timeout.cancelScheduled()) timeout.newTimeoutException(e) else e
        } finally {
            val throwOnTimeout = timeout.cancelScheduled()
            if (throwOnTimeout && success) {
                throw timeout.newTimeoutException( null)
            }
        }
    }

    override fun timeout(): h44 = timeout

    override fun close() {
        var success = false
        timeout.schedule()
        try {
            source.close()
            success = true
        } catch (e: IOException) {
            throw if (timeout.cancelScheduled()) timeout.newTimeoutException(e) else e
        } finally {
            val throwOnTimeout = timeout.cancelScheduled()
            if (throwOnTimeout && success) {
                throw timeout.newTimeoutException(null)
            }
        }
    }

    override fun toString() = "AsyncTimeout.source($source)"
}
