/*
 * Picks a concrete barcode encoder from a format's ordinal and passes the whole request on to it.
 * The class also reports when a point set has no room left. Its companion holds an attribute index
 * array, a Timer factory and a helper that turns bytes into an escaped printable string.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import java.util.Timer

class MultiFormatEncoder : RequestFactory, SizeChecker {

    /**
     * True once position has reached limit, meaning no elements remain between them.
     */
    override fun check(points: ResultPointSet): Boolean = points.position >= points.limit()

    companion object {

        @JvmField
        val wheelViewAttrs = intArrayOf(
            R.attr.wheelview_dividerColor /** 0 */,
            R.attr.wheelview_dividerWidth /** 1 */,
            R.attr.wheelview_gravity /** 2 */,
            R.attr.wheelview_lineSpacingMultiplier /** 3 */,
            R.attr.wheelview_textColorCenter /** 4 */,
            R.attr.wheelview_textColorOut /** 5 */,
            R.attr.wheelview_textSize /** 6 */
        )

        @JvmStatic
        @PublishedApi
        internal fun timer(name: String?): Timer {
            // The false flag makes the timer thread non-daemon, so it keeps the JVM alive until
            // the timer is cancelled.
            return Timer(name, false)
        }


        @JvmStatic
        fun escape(bytes: ByteString2): String {
            // bytes.size() is only the starting capacity; escaped bytes add more characters.
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt gives a signed Byte, so bytes 0x80 to 0xFF become negative Ints; they
                // fail every case above else and always reach the octal branch.
                val b = bytes.byteAt(i).toInt()
                when (b) {
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    12 -> sb.append("\\f")
                    10 -> sb.append("\\n")
                    13 -> sb.append("\\r")
                    9 -> sb.append("\\t")
                    11 -> sb.append("\\v")
                    0x27 -> sb.append("\\'")
                    0x22 -> sb.append("\\\"")
                    0x5C -> sb.append("\\\\")
                    in 0x20..0x7E -> sb.append(b.toChar())
                    else -> {
                        // Three-digit octal escape of the byte.
                        sb.append('\\')
                        // The masks take the top 2, middle 3 and low 3 bits, which also undoes
                        // sign extension: byte 0xFF (Int -1) yields "\377", and byte 0x01 yields
                        // "\001".
                        sb.append((0x30 + (0x03 and (b ushr 6))).toChar())
                        sb.append((0x30 + (0x07 and (b ushr 3))).toChar())
                        sb.append((0x30 + (0x07 and b)).toChar())
                    }
                }
            }
            return sb.toString()
        }

    }

    @Throws(EncodingException::class)
    override fun createRequest(
        contents: String?,
        format: CodeFormat,
        width: Int,
        height: Int,
        hints: HashMap<*, *>?
    ): BitGrid {

        // Picks the encoder by the format's ordinal.
        return when (format.ordinal) {
            // Ordinals 9, 12, 13 and any above 15 have no case and fall through to the exception;
            // each listed encoder receives every argument unchanged.
            0 -> AztecEncoder()
            1 -> CodabarEncoder()
            2 -> Code39Encoder()
            3 -> Code93Encoder()
            4 -> Code128Encoder()
            5 -> DataMatrixEncoder()
            6 -> Ean8Encoder()
            7 -> Ean13Encoder()
            8 -> ItfEncoder()
            10 -> Pdf417Encoder()
            11 -> QrCodeEncoder()
            14 -> UpcAEncoder()
            15 -> UpcEEncoder()
            else -> {
                throw IllegalArgumentException("No encoder available for format $format")
            }
        }
            .createRequest(
                contents,
                format,
                width,
                height,
                hints
            )
    }


}
