/*
 * Formats a number's low byte as two lowercase hex digits, e.g. 300 becomes "2c".
 */
package welderex.hub

object HexByteFormatter : Function1<Number, String> {
    override operator fun invoke(byte: Number): String = "%02x".format(byte.toByte())
}
