/*
 * Static text helpers: a CJK punctuation check, pattern checks for Latin input, hex and MD5
 * encoding, and HTML-tag and whitespace stripping. md5OfString feeds UTF-8 bytes to md5Hex, which
 * uses toHexString. Every method logs through the lazily built class-name tag.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

class CjkText {
    companion object StringUtils2 {
        private val tagLazy = lazy { CjkText::class.java.simpleName }

        /**
         * @param isRightPunctuationBoolean : true 为右标点;false 为左标点
         * @return boolean
         */
        fun isPunctuation(c: Char?, isRightPunctuationBoolean: Boolean): Boolean {
            // A null char is never punctuation. Because the pattern is anchored, the single-char
            // string matches only if that char is in the chosen set.
            return if (c != null) {
                try {
                    val pattern =
                        if (isRightPunctuationBoolean) {
                            "^[）〉》」』﹃﹄〕…—～﹏、】，。？！：；”’]*\$"
                        } else {
                            "^[（）〈〉《》「」『』﹃﹄〔〕…—～﹏￥、【】，。？！：；“”‘’]*\$"
                        }
                    Pattern.compile(pattern)
                        .matcher(c.toString())
                        .matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag(), e)
                    false
                }
            } else {
                false
            }
        }

        fun matchesPattern(
            str: String?,
            blankEnable: Boolean,
            numberEnable: Boolean,
            symbolEnable: Boolean
        ): Boolean {
            return if (str == null) false
            else
                Pattern.compile(
                    when {
                        // Branches are tried in order, so the combined flags must come before the
                        // single ones. Letters are allowed in every branch, and an empty string
                        // never matches because of the "+".
                        blankEnable && numberEnable && symbolEnable -> {
                            "^[a-zA-Z\\d-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|… ]+\$"
                        }

                        numberEnable && symbolEnable -> {
                            "^[a-zA-Z\\d-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|…]+\$"
                        }

                        blankEnable && symbolEnable -> {
                            "^[a-zA-Z-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|… ]+\$"
                        }

                        blankEnable && numberEnable -> {
                            "^[\\da-zA-Z ]+\$"
                        }

                        blankEnable -> "^[a-zA-Z ]+\$"
                        numberEnable -> "^[\\da-zA-Z]+\$"
                        symbolEnable -> "^[a-zA-Z-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|…]+\$"
                        else -> "^[a-zA-Z]+\$"
                    }
                ).matcher(str).matches()
        }

        fun isNumeric(str: String?): Boolean {
            // Passes any non-empty mix of digits and hyphens, so both "-5" and "1-2" return true.
            return if (str == null) false else Pattern.compile("[-\\d]+").matcher(str).matches()
        }

        // 将字节数组换成成16进制的字符串
        fun toHexString(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // The mask makes the byte unsigned: byte -1 becomes 255, which is "ff". Byte 10
                // becomes "a" and is padded to "0a", so each byte gives exactly two chars.
                val digital: Int = b.toInt() and 0xff
                val hexString = Integer.toHexString(digital)
                val lengthBuf = hexString.length
                if (lengthBuf == 1) {
                    sb.append('0')
                }
                sb.append(hexString)
            }
            return sb.toString()
        }

        fun stripHtmlTags(content: String?): String? {
            // Null or empty input is returned as is. Otherwise "<b>hi</b> " becomes "hi".
            if (content.isNullOrEmpty()) return content
            val matcher = Pattern.compile("<[^>]+>").matcher(content)
            return matcher.replaceAll("").trim()
        }

        fun removeWhitespace(str: String): String {
            // "\\s*" also matches empty runs, and replacing those with "" changes nothing.
            val pattern = Pattern.compile("\\s*")
            val matcher = pattern.matcher(str)
            return matcher.replaceAll("")
        }

        fun md5Hex(bytes: ByteArray): String? {
            val digest: MessageDigest?
            var md5sum: String? = null
            try {
                digest = MessageDigest.getInstance("MD5")
                digest.update(bytes)
                md5sum = toHexString(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(tag(), e)
            }
            return md5sum
        }

        fun md5OfString(str: String?): String? {
            // Null or empty input returns null without hashing.
            val s = str?.takeIf { it.isNotEmpty() } ?: return null
            val bytes = s.toByteArray()
            return md5Hex(bytes)
        }

        fun tag() = tagLazy.value
    }
}
