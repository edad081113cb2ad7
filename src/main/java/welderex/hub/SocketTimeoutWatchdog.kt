/*
 * Timeout watchdog for a socket: when time runs out it closes the socket, and it supplies the
 * SocketTimeoutException used to report the timeout.
 */
package welderex.hub

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeoutWatchdog(
    private val socket: Socket
): WatchdogTimeout() {

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            LOGGER.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only assertion errors flagged as getsockname errors are logged like other close
            // failures; any other assertion error is rethrown.
            if (!e.isGetsocknameError) throw e
            LOGGER.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }

    override fun newTimeoutException(cause: IOException?): IOException {
        val e = SocketTimeoutException("timeout")
        // The cause is attached only when one is given, so a null cause leaves the exception
        // without one.
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }
}
