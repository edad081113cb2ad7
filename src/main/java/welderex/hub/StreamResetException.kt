package welderex.hub

import okhttp3.internal.http2.ErrorCode

import java.io.IOException

/**
 * Thrown when there's a stream reset error.
 */
class StreamResetException(
    @JvmField val stream: ErrorCode
) : IOException("stream was reset: $stream")
