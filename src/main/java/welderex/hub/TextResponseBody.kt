/*
 * Response body over a ZipSource with a fixed length; contentType parses the stored string on
 * every call, or returns null.
 */
package welderex.hub

class TextResponseBody(
    private val mediaTypeString: String?,
    private val contentLength: Long,
    private val source: ZipSource
) : ResponseBodyBase() {
    override fun contentLength(): Long = contentLength
    override fun contentType(): MediaType? = mediaTypeString?.let(MediaType.MediaTypeParser::parse)
    override fun source(): BufferedByteSource = source
}
