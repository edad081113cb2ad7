/*
 * Callback run for each extra field of a zip entry, given its header id and size, that only acts
 * on the Zip64 field (id 1). It uses the shared flag to reject a second Zip64 field for the same
 * entry and rejects one shorter than extraLength. It then replaces marker values in size,
 * compressed size and offset with values read from source.
 */
package welderex.hub

import java.io.IOException

class Zip64ExtraParser(
    private val flags: BooleanHolder,
    private val extraLength: Long,
    private val size: ta3,
    private val source: k20,
    private val compressedSize: ta3,
    private val offset: ta3
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, headerSize: Long) {
        if (headerId == 1) { // Zip64 Extended Information Extra Field
            if (flags.value) {
                throw IOException("bad zip: zip64 extra repeated")
            }
            flags.value = true

            if (headerSize < extraLength) {
                throw IOException("bad zip: zip64 extra too short")
            }

            // Read 64-bit values for the fields that are set to 0xFFFFFFFF
            size.b = if (size.b == 0xFFFFFFFFL) source.a0() else size.b
            compressedSize.b = if (compressedSize.b == 0xFFFFFFFFL) source.a0() else compressedSize.b
            offset.b = if (offset.b == 0xFFFFFFFFL) source.a0() else offset.b
        }
    }
}
