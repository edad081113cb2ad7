/*
 * Builds an IV one cipher block long by XORing fresh SecureRandom bytes with the low seven bits of
 * seed-string characters; a null or empty seed is replaced by the text of a random double.
 */
package welderex.hub

import android.text.TextUtils
import java.security.SecureRandom
import javax.crypto.Cipher

object IvGenerator {

    @JvmStatic
    fun generateIv(cipher: Cipher, ivSrc: String?): ByteArray {
        val random = SecureRandom()
        val ivLength = cipher.blockSize
        var ivStr = ivSrc
        if (TextUtils.isEmpty(ivSrc)) {
            ivStr = random.nextDouble().toString()
        }
        val tmpIv = ByteArray(ivLength * 2)
        val iv = ByteArray(ivLength)
        random.nextBytes(iv)
        // For a 16-byte block only indices 16..31 are kept: iv[k] becomes random byte k XOR the
        // seed character at (16+k) mod the seed length.
        for (i in 1 until tmpIv.size) {
            tmpIv[i] = (ivStr!!.codePointAt(i % ivStr.length) and 0x7F).toByte()
            if (i >= ivLength) {
                tmpIv[i] = (iv[i - ivLength].toInt() xor tmpIv[i].toInt()).toByte()
            }
        }
        System.arraycopy(tmpIv, ivLength, iv, 0, ivLength)
        return iv
    }

    @JvmStatic
    fun <T> wrapArray(array: Array<T>): List<T> = array.asList()

    fun apply(value: Any?): Any? = value as ByteArray?
}
