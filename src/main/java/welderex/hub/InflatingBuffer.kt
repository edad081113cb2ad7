/*
 * Feeds an input Buffer2 through a raw-deflate Inflater (no zlib header) via an InflatingSource,
 * and closing this buffer closes that source.
 */
package welderex.hub

import java.io.Closeable
import java.io.IOException
import java.util.zip.Inflater

class InflatingBuffer(val nowrap: Boolean) : Closeable {

    val input: Buffer2 = Buffer2()

    val inflater = Inflater(true)
    val source = InflatingSource(input, inflater)

    @Throws(IOException::class)
    override fun close() = source.close()
}
