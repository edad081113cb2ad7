/*
 * Wraps an OkHttp response body so that reads through its source report cumulative progress to an
 * optional listener, while content type and length come straight from the delegate. The forwarding
 * source is built and buffered on the first source() call, and that same instance is returned
 * afterwards, so one byte counter spans the whole body.
 */
package welderex.hub

import com.welderex.request.listener.WelderexRequestProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody as ResponseBodyBase
import okio.Buffer as Buffer2
import okio.BufferedSource as BufferedByteSource
import okio.BufferedSource as BufferedSourceInput
import okio.ForwardingSource
import okio.buffer

/**
 * 包装 ResponseBody 以监听进度
 */
class ProgressRequestBody(
    private val delegate: ResponseBodyBase,
    private val progressListener: WelderexRequestProgressListener?
) : ResponseBodyBase() {

    private var cachedSource: BufferedSourceInput? = null

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedByteSource {
        if (cachedSource == null) {
            cachedSource = (object : ForwardingSource(delegate.source()) {
                var bytesRead: Long = 0

                override fun read(sink: Buffer2, byteCount: Long): Long {
                    val bytes = super.read(sink, byteCount)

                    progressListener?.let {
                        // A read returning -1 marks the end of the stream and adds nothing; e.g.
                        // reads of 8192 and 1808 bytes followed by -1 report 8192, then 10000,
                        // then 10000 with done set to true.
                        bytesRead += if (bytes != -1.toLong()) bytes else 0

                        val totalBytes = this@ProgressRequestBody.delegate.contentLength()
                        // An unknown length (-1) or an empty body (0) suppresses every callback,
                        // although bytesRead still accumulates while a listener is set.
                        if (totalBytes > 0) {
                            it.onRequestProgress(bytesRead, totalBytes, bytes == -1.toLong())
                        }
                    }

                    return bytes
                }
            }).buffer()
        }
        return cachedSource!!
    }
}
