/*
 * A response body that carries a timestamp in milliseconds, an optional media type, and the given
 * buffer as its payload.
 */
package welderex.hub

class TimedResult(
    override val timeMillis: Long,
    override val source: BodyMediaType?,
    buffer: BodyBuffer,
) : ResponseBodyBase() {
    override val payload: BodySource = buffer
}
