/*
 * Request body that writes name=value pairs joined by & as form-urlencoded content. One routine,
 * writeBody, serves two callers. contentLength writes into a scratch buffer and measures it, and
 * writeTo writes into the sink's buffer. Names and values are written as given, with no escaping
 * here.
 */
package welderex.hub

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList

class EncodedFormBody internal constructor(
    encodedNames: ArrayList<String>, encodedValues: ArrayList<String>
) : RequestBody() {
    /**
     * Names and values are paired by index, so writeBody needs encodedValues to have at least as
     * many entries as encodedNames.
     */
    val encodedNames: List<String> = ListUtils.toImmutableList(encodedNames)
    val encodedValues: List<String> = ListUtils.toImmutableList(encodedValues)

    @Throws(EOFException::class)
    override fun contentLength(): Long {
        return writeBody(null, true)
    }

    override fun contentType(): MediaType {
        return CONTENT_TYPE
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        writeBody(sink, false)
    }

    @Throws(EOFException::class)
    fun writeBody(sink: BufferedSink?, countBytes: Boolean): Long {
        var byteCount: Long = 0
        val buffer: Buffer2
        // In counting mode the bytes go to a fresh buffer whose size is returned. Otherwise sink
        // must be non-null and 0 is returned. For example, pairs (a,1),(b,2) write a=1&b=2, which
        // is 7 bytes.
        if (countBytes) {
            buffer = Buffer2()
        } else {
            buffer = sink!!.buffer
        }
        var i = 0
        val size = encodedNames.size
        while (i < size) {
            if (i > 0) buffer.writeByte('&'.code)
            buffer.writeUtf8(encodedNames.get(i))
            buffer.writeByte('='.code)
            buffer.writeUtf8(encodedValues.get(i))
            i++
        }
        if (countBytes) {
            byteCount = buffer.size
            buffer.clear()
        }
        return byteCount
    }

    class Builder {
        val charset: Charset? = null
        val names: ArrayList<String?> = ArrayList<String?>()
        val values: ArrayList<String?> = ArrayList<String?>()
    }

    companion object {
        val CONTENT_TYPE: MediaType = MediaType.get("application/x-www-form-urlencoded")
    }
}
