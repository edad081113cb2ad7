/*
 * Declares a destination that writes a given byte count from a Buffer2, and also offers flush,
 * close and a timeout.
 */
package welderex.hub

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface ByteSink : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer2, byteCount: Long)
    @Throws(IOException::class)
    override fun flush()
    fun timeout(): Timeout
    @Throws(IOException::class)
    override fun close()
}
