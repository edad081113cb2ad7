/*
 * Defines a request body as a media type, a byte length and a write to a BufferedSink. Companion
 * factories build bodies from strings and byte arrays. A string is first encoded to bytes and then
 * handed to the byte-array factory, whose anonymous subclass writes the chosen slice of the array.
 */
package welderex.hub

import welderex.hub.MediaType.Companion.toMediaTypeOrNull
import java.io.IOException
import java.nio.charset.Charset

abstract class RequestBody {
    abstract fun contentType(): MediaType?

    @Throws(IOException::class)
    abstract fun contentLength(): Long

    @Throws(IOException::class)
    abstract fun writeTo(sink: BufferedSink)

    companion object {
        /** Returns a new request body that transmits this string. */
        @JvmStatic
        @JvmName("create")
        fun String.create(
            mediaType: MediaType? = null,
        ): RequestBody {
            var mediaType = mediaType
            var charset: Charset = Charsets.UTF_8
            // If the media type names no charset, UTF-8 encodes the string and is appended, so
            // text/plain becomes text/plain; charset=utf-8. A named charset is used as is, and the
            // type stays unchanged.
            if (mediaType != null) {
                val resolved = mediaType.charset()
                if (resolved == null) {
                    mediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = resolved
                }
            }
            val bytes = toByteArray(charset)
            return bytes.create(mediaType, 0, bytes.size)
        }

        /** Returns a new request body that transmits this byte array. */
        @JvmStatic
        @JvmName("create")
        @JvmOverloads
        fun ByteArray.create(
            mediaType: MediaType? = null,
            offset: Int = 0,
            byteCount: Int = size,
        ): RequestBody {
            // The slice bounds are checked against the array size once, before any body object
            // exists.
            checkOffsetAndCount(size.toLong(), offset.toLong(), byteCount.toLong())
            // The array is captured rather than copied, so later changes to it alter what writeTo
            // sends; contentLength reports byteCount, not the array size.
            return object : RequestBody() {
                override fun contentType(): MediaType? = mediaType

                override fun contentLength(): Long = byteCount.toLong()

                override fun writeTo(sink: BufferedSink) {
                    sink.write(this@create, offset, byteCount)
                }
            }
        }

        // Takes the media type first and delegates to the ByteArray extension over the whole
        // array.
        fun create(
            mediaType: MediaType?,
            content: ByteArray,
        ): RequestBody {
            return content.create(mediaType, 0, content.size)
        }
    }
}
