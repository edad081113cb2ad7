/*
 * Groups stateless string helpers as companion functions: Base64 encoding and decoding of UTF-8
 * text or raw bytes without padding or line wraps, MD5 digests, character and pattern checks,
 * HTML-to-Spanned conversion, full-width to half-width folding, SVG recoloring, secure logging and
 * HMAC-SHA1 signing. Several helpers only forward to StringUtils2, and the rest use the platform
 * and JDK directly. Failures caught inside the try blocks are sent to WelderexLogApi.exception and
 * turned into null or false instead of being thrown.
 */
package com.welderex.framework.api

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64

import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.HtmlUtils
import welderex.hub.CjkText.StringUtils2

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class WelderexAppStringApi {
    companion object {

        /**
         * Null or empty input gives an empty string; otherwise the UTF-8 bytes are encoded without
         * '=' padding, so "ab" becomes "YWI" rather than "YWI=".
         */
        fun getEncodeString(key: String?): String {
            return if (key.isNullOrEmpty()) ""
            else String(android.util.Base64.encode(key.toByteArray(Charsets.UTF_8), android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP), Charsets.UTF_8)
        }

        @Throws(UnsupportedEncodingException::class)
        fun getDecodeString(value: String?): String {
            // Uses the same flags as the encoder so unpadded output round-trips; text that is not
            // valid Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
            // here.
            return if (value.isNullOrEmpty()) ""
            else String(android.util.Base64.decode(value, android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP), Charset.forName("UTF-8"))
        }

        /**
         * Byte-array form of the encoder: null or empty arrays give an empty string, and the rest
         * use the same no-padding, no-wrap flags.
         */
        fun getEncodeString(keyBuffer: ByteArray?): String {
            return if (keyBuffer == null || keyBuffer.isEmpty()) ""
            else String(android.util.Base64.encode(keyBuffer, android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP), Charsets.UTF_8)
        }

        @Throws(UnsupportedEncodingException::class)
        fun getDecodeString(keyBuffer: ByteArray?): String {
            // A null or empty array short-circuits to an empty string; otherwise the decoded bytes
            // are read as UTF-8.
            return if (keyBuffer == null || keyBuffer.isEmpty()) ""
            else String(android.util.Base64.decode(keyBuffer, android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP), Charset.forName("UTF-8"))
        }

        fun getMD5String(text: String): String? {
            return StringUtils2.md5OfString(text)
        }

        fun getMD5String(bytes: ByteArray): String? {
            return StringUtils2.md5Hex(bytes)
        }

        fun isChinesePunctuation(ch: Char?, filterLineStart: Boolean): Boolean {
            return StringUtils2.isPunctuation(ch, filterLineStart)
        }

        /**
         * Only ASCII letters count, so accented or full-width letters return false.
         */
        fun isEnglishLetter(ch: Char): Boolean {
            return (ch in 'A'..'Z') || (ch in 'a'..'z')
        }

        fun isEnglish(str: String?, containsSpace: Boolean = true, containsNumber: Boolean = true, containsPunctuation: Boolean = true): Boolean {
            return StringUtils2.matchesPattern(str, containsSpace, containsNumber, containsPunctuation)
        }

        fun isNumber(str: String?): Boolean {
            return StringUtils2.isNumeric(str)
        }

        /**
         * A null buffer, or any exception while building the string, leaves the result null; the
         * exception is logged, not rethrown.
         */
        fun getSafeString(buffer: ByteArray?): String? {
            var ret: String? = null
            try {
                if (buffer != null) {
                    ret = String(buffer, Charsets.UTF_8)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(StringUtils2.tag(), e)
            }
            return ret
        }

        /** 去除空格 */
        fun trimSpace(str: String): String {
            return StringUtils2.removeWhitespace(str)
        }

        fun isPunctuation(str: String?): Boolean {
            if (str != null) {
                try {
                    // matches() needs the whole string to be exactly one punctuation character, so
                    // "!" is true while "!!", "a!" and "" are false.
                    return Pattern.compile("\\p{P}").matcher(str).matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception(StringUtils2.tag(), e)
                }
            }
            return false
        }

        fun text2Html(text: String?, imageGetter: Html.ImageGetter? = null, tagHandler: Html.TagHandler? = null): Spanned {
            // Null or empty text gives an empty SpannableString; from API 24 the conversion goes
            // through HtmlUtils, and older releases use the three-argument Html.fromHtml.
            return when {
                text.isNullOrEmpty() -> SpannableString("")
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    HtmlUtils.htmlToSpanned(text, imageGetter, tagHandler)
                }
                else -> Html.fromHtml(text, imageGetter, tagHandler)
            }
        }

        fun toDBC(input: String): String {
            val c = input.toCharArray()
            for (i in c.indices) {
                // Code 12288 becomes a plain space, and codes 65281..65374 are shifted down by
                // 65248 into 33..126, so 65281 becomes 33; all other characters are kept
                // unchanged.
                if (c[i] == 12288.toChar()) c[i] = 32.toChar()
                else if (c[i].toInt() in 65281..65374) c[i] = (c[i] - 65248)
            }
            return String(c)
        }

        fun trimHtmlTag(str: String?): String? {
            return StringUtils2.stripHtmlTags(str)
        }

        fun trimSvgColor(str: String?): String? {
            return when {
                str.isNullOrEmpty() -> {
                    str
                }
                else -> {
                    val buffer = StringBuffer()
                    // Group 1 keeps everything from '<path' through 'fill="#', and the lazy match
                    // after it consumes the old color up to the closing quote, so fill="#123456"
                    // becomes fill="#E4504F".
                    val matcher = Pattern.compile("(<path.+?fill=\"#).+?\"").matcher(str)
                    while (matcher.find()) {
                        matcher.appendReplacement(buffer, "${matcher.group(1)
                                ?: ""}E4504F\"")
                    }
                    matcher.appendTail(buffer)
                    // After recoloring, every tag that starts with <rect or <line is removed by a
                    // lazy match up to the next '>'.
                    buffer.toString().replace("<((rect)|(line)).+?>".toRegex(), "")
                }
            }
        }

        fun inputSecureLog(message: String?) {
            if (message == null) return
            // The message is encrypted with the token from AppNativeApi.getLogToken before it
            // reaches nLog; null messages are dropped.
            WelderexLogApi.nLog(WelderexLogApi.encrypt(message, AppNativeApi.getLogToken()))
        }

        fun hmacSha1Encrypt(data: String, key: String): String? {
            // HmacSha1算法对应API 是HmacSHA1
            val algorithm = "HmacSHA1"
            // A missing algorithm or a rejected key is logged and returns null, so callers must
            // handle a null result.
            val mac: Mac = try {
                Mac.getInstance(algorithm)
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(StringUtils2.tag(), e)
                return null
            }
            try {
                mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm))
            } catch (e: InvalidKeyException) {
                WelderexLogApi.exception(StringUtils2.tag(), e)
                return null
            }
            val bytes = mac.doFinal(data.toByteArray(Charsets.UTF_8))
            // The 20-byte HMAC-SHA1 digest is Base64 encoded with padding kept but no line wrap,
            // which gives 28 characters.
            return String(Base64.encode(bytes, Base64.NO_WRAP), Charsets.UTF_8)
        }
    }
}
