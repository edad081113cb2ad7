package welderex.hub

import okhttp3.Response

/** Stores an optional request and an optional response. */
class RequestResponsePair(
    val request: Request?,
    val response: Response?,
)
