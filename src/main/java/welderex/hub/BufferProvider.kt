package welderex.hub

/**
 * Exposes a single buffer, which is typed as ImageRequest.
 */
interface BufferProvider {

    val buffer: ImageRequest
}
