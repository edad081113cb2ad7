package welderex.hub

import java.io.IOException

/**
 * Thrown when there's a stream reset error.
 */
class StreamResetException(
    @JvmField val stream: ErrorCode
) : IOException("stream was reset: $stream")
