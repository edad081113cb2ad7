/*
 * Holds an okio Buffer fed through a DeflaterSink that compresses at the default level; nowrap
 * selects raw deflate without the zlib header and checksum.
 */
package welderex.hub

import okio.Buffer
import okio.DeflaterSink

import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater

class DeflateWriter(private val nowrap: Boolean) : Closeable {
 
    private val buffer = Buffer()
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, nowrap)
    private val deflaterStream = DeflaterSink(buffer, deflater)

    @Throws(IOException::class)
    override fun close() {
        deflaterStream.close()
    }
}
