/*
 * Keeps the standard and URL-safe Base64 alphabets; only the standard one is public, read through
 * its b field.
 */
package welderex.hub

object Base64Tables {
    @JvmField
    val STANDARD_ALPHABET_BYTES: ByteArray = z20.a.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").b
    private val URL_SAFE_ALPHABET_BYTES = z20.a.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
}
