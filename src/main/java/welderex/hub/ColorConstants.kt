/*
 * Holds one shared constant, a byte string built by UTF-8 encoding of literal text.
 */
package welderex.hub

object ColorConstants {

    val opaqueBlack = ByteString3.encodeUtf8("000000ffff")
}
