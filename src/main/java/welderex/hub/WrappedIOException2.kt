/*
 * Unchecked wrapper for an IOException; both fields start out as that same exception.
 */
package welderex.hub

import java.io.IOException

class WrappedIOException2(cause: IOException) : RuntimeException(cause) {
    val reportedCause: IOException = cause
    var latestCause: IOException = cause
}
