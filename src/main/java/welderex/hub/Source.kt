/*
 * Closeable source that reads into a Buffer2 by byteCount and exposes a Timeout; read and close
 * declare IOException.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    @Throws(IOException::class)
    override fun close()

    fun timeout(): Timeout
}
