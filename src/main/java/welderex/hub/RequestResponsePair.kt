package welderex.hub

/** Stores an optional request and an optional response. */
class RequestResponsePair(
    val request: Request?,
    val response: Response?,
)
