/*
 * Handles one zip extra-field record, called with its tag and declared size while the input is
 * positioned at the record's data. Only the 0x5455 extended-timestamp tag is read, and its times
 * are written into the three holders as milliseconds; other tags read nothing.
 */
package welderex.hub

import java.io.IOException

class ExtendedTimestampParser(
    input: RealBufferedByteSource,
    val modifiedAt: ValueHolder3<Long>,
    val accessedAt: ValueHolder3<Long>,
    val createdAt: ValueHolder3<Long>
) : (Int, Long) -> Unit {
    val input: BufferedByteSource = input

    override fun invoke(tag: Int, size: Long) {
        val tagInt = tag
        val sizeLong = size
        when (tagInt) {
            // extended timestamp extra field: flags byte, then up to three little-endian seconds values
            0x5455 -> {
                if (sizeLong < 1L) throw IOException("bad zip: extended timestamp extra too short")
                val flags = input.readByte().toInt() and 0xff
                val hasModified = flags and 0x01 == 0x01
                val hasAccess = flags and 0x02 == 0x02
                val hasCreate = flags and 0x04 == 0x04
                var expectedSize = 1L
                if (hasModified) expectedSize += 4L
                if (hasAccess) expectedSize += 4L
                if (hasCreate) expectedSize += 4L
                // Example: flags 0x03 need 1+4+4=9 bytes, so a declared size of 5 fails here
                // before any time is read.
                if (sizeLong < expectedSize) throw IOException("bad zip: extended timestamp extra too short")
                // Each value is Unix seconds as a little-endian 32-bit int, and toLong before the
                // multiply by 1000 avoids Int overflow.
                if (hasModified) modifiedAt.value = input.readIntLe().toLong() * 1000L
                if (hasAccess) accessedAt.value = input.readIntLe().toLong() * 1000L
                if (hasCreate) createdAt.value = input.readIntLe().toLong() * 1000L
            }
        }
    }
}
