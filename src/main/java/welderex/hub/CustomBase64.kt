/*
 * Turns a Long into a string of six-bit digits looked up in alphabet, most significant digit
 * first, and turns such a string back by matching each character's position in alphabet.
 */
package welderex.hub

object CustomBase64 {
    @JvmField
    val alphabet: CharArray = CharArray(0)

    object Base64Codec {
        @JvmStatic
        fun encodeLong(uid: Long): String {
            val outStr = CharArray(64)
            // start from end of buffer, six bits per digit
            var p = outStr.size
            var u = uid
            do {
                p--
                outStr[p] = alphabet[(u and 63).toInt()]
                // ushr lets negative values finish after 11 digits; 130 yields alphabet indices 2,
                // 2.
                u = u ushr 6
            } while (u != 0L)
            return String(outStr, p, outStr.size - p)
        }

        @JvmStatic
        fun decodeLong(str: String): Long {
            var l: Long = 0
            for (i in str.length - 1 downTo 0) {
                for (j in 0..63) if (str[i] == alphabet[j]) l += j.toLong() shl (str.length - 1 - i) * 6
            }
            return l
        }
    }
}
