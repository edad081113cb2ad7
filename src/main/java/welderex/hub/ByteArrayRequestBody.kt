/*
 * Supplies a request payload from a slice of a byte array: the reported length is length, and
 * writeTo copies length bytes starting at offset.
 */
package welderex.hub

import java.io.IOException

class ByteArrayRequestBody(
    private val mediaType: ContentType?,
    private val content: ByteArray,
    private val length: Int,
    private val offset: Int,
) : RequestPayload() {
    override fun contentType() = mediaType
    override fun contentLength(): Long = length.toLong()
    @Throws(IOException::class)
    override fun writeTo(sink: OutputSink) {
        sink.write(content, offset, length)
    }
}
