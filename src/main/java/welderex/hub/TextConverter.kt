/*
 * Converts dictionary text between forms: it rewrites custom markup tags into HTML that Android's
 * Html parser can render, turns HTML into Spanned or plain text, encodes Base64 and hex, and
 * applies a character mapping read from an asset file. TextRules holds the helpers, and KeyEncoder
 * is a thin layer that sends entry keys, headwords and definitions to them, so a change to a rule
 * reaches every KeyEncoder caller. The only shared state is the asset text, which is read when the
 * object is first initialized; loadMapping parses it into a new map on every call.
 */
package welderex.hub

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object TextConverter {
	/**
	 * Lazy, so the class name is looked up only once, the first time something is logged.
	 */
	val tag: String by lazy { TextConverter::class.java.simpleName }

	/**
	 * Read once, when TextConverter is first touched through either nested object. When it is
	 * null, loadMapping returns null and normalizeText skips the mapping step.
	 */
	val mappingText: String? = FileUtil.readAssetText(BaseApplication.instance, "json/mapping.txt")

	object TextRules {
		// 是否为空
		fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

		// 去掉标签后的纯文本（用于搜索匹配）
		fun stripHtml(text: String?): String? = text?.let {
			(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(it)).toString()
		}

		// A null value throws at the !! check. The decoded bytes are read as UTF-8, and malformed
		// input comes out of Base64.decode as IllegalArgumentException.
		@Throws(UnsupportedEncodingException::class)
		fun decodeBase64(value: String?): String = if (value!!.isEmpty()) "" else String(Base64.decode(value, Base64.NO_PADDING or Base64.NO_WRAP), Charset.forName("UTF-8"))

		// Null and empty input both give "". The output has no padding and no line breaks, so "ab"
		// encodes to "YWI" rather than "YWI=".
		fun encodeBase64(key: String?): String = if (key.isNullOrEmpty()) "" else String(Base64.encode(key!!.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)

		// The text changes only when both the opening and the closing tag are present, so
		// "H<sub>2</sub>O" becomes "H<sub><small>2</small></sub>O". A null argument throws at the
		// !! check.
		fun fixSub(original: String?): String? = when {
			original!!.isEmpty() -> original
			!(original.contains("<sub>") && original.contains("</sub>")) -> original
			else -> original.replace("<sub>", "<sub><small>").replace("</sub>", "</small></sub>")
		}

		// 上标等标签的标记字符在源码中已丢失，空串会在每个字符之间插入标签：这些替换不做
		fun fixSup(text: String): String? = text

		// Each rewrite runs only when both its opening and closing tags appear, so an unmatched
		// tag is left as it is. The order of the steps matters, because the last step also acts on
		// the <small> wrappers that the nondv and suffix steps create.
		fun fixMarkupTags(original: String?): String = when {
			original.isNullOrEmpty() -> ""
			else -> {
				var newOne: String = original!!

				// This step is skipped when fixSub has already wrapped the subscripts, so they are
				// not shrunk twice.
				if (newOne.contains("<sub>") && newOne.contains("</sub>")
						&& !newOne.contains("<sub><small>") && !newOne.contains("</small></sub>")) {
					newOne = newOne.replace("<sub>", "<sub><small><small><small>").replace("</sub>", "</small></small></small></sub>")
				}

				if (newOne.contains("<smallLine>") && newOne.contains("</smallLine>")) {
					// The smallLine tags are dropped and their content is kept.
					newOne = newOne.replace("<smallLine>", "").replace("</smallLine>", "")
				}

				if (newOne.contains("<mword>") && newOne.contains("</mword>")) {
					newOne = newOne.replace("<mword>", "<font color='#5A5A5A'>").replace("</mword>", "</font>")
				}

				if (newOne.contains("<nondv>") && newOne.contains("</nondv>")) {
					newOne = newOne.replace("<nondv>", "<small>").replace("</nondv>", "</small>")
				}

				if (newOne.contains("<suffix>") && newOne.contains("</suffix>")) {
					newOne = newOne.replace("<suffix>", "<small>").replace("</suffix>", "</small>")
				}

				// For example, "<nondv><b>x</b></nondv>" first becomes "<small><b>x</b></small>"
				// and then "<small><small><b>x</b></small></small>".
				if (newOne.contains("<small><b>") && newOne.contains("</b></small>")) {
					newOne = newOne.replace("<small><b>", "<small><small><b>").replace("</b></small>", "</b></small></small>")
				}
				newOne
			}
		}

		// Empty input stays empty instead of producing an empty font element. The text is not
		// escaped, so any markup inside it is still parsed as HTML.
		fun highlightError(original: String): String? = when {
			original.isEmpty() -> ""
			else -> "<font color=\"#ff6f6f\">$original</font>"
		}

		fun htmlToSpanned(html: String?): Spanned? {
			// Null or empty input is parsed as "", so Html.fromHtml is never given null. On API N
			// and later, FROM_HTML_MODE_LEGACY keeps the older single-argument behaviour.
			val source = if (TextUtils.isEmpty(html)) "" else html!!
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(source)
		}

		fun trimmedText(original: String?): String? = when {
			original.isNullOrEmpty() -> original
			else -> Pattern.compile("").matcher(original!!).replaceAll("").trim()
		}

		// Returns null for empty input, or after logging when the digest lookup fails. Otherwise
		// it returns the lowercase hex of the digest through bytesToHex.
		fun md5(str: String): String? {
			if (!TextUtils.isEmpty(str)) {
				val digest = str.toByteArray()
				try {
					val md = MessageDigest.getInstance("")
					md.update(digest)
					val mAryc = md.digest()
					return bytesToHex(mAryc)
				} catch (e: NoSuchAlgorithmException) {
					WelderexLogApi.exception(tag, e)
				}

			}
			return null
		}

		// The inverse of bytesToHex: each pair of characters is parsed as one base-16 byte, so
		// "0aff" gives [10, -1]. The input needs an even length and only hex digits, or substring
		// or parseInt throws.
		fun hexToBytes(s: String?): ByteArray? {
			if (s == null) return null
			val bytes = ByteArray(s.length / 2)
			var i = 0
			var j = 0
			while (j < s.length) {
				val hexPair = s.substring(j, j + 2)
				val byteValue = Integer.parseInt(hexPair, 16)
				// toByte keeps only the low 8 bits, so 255 is stored as -1.
				bytes[i] = byteValue.toByte()
				i++
				j += 2
			}
			return bytes
		}

		fun bytesToHex(data: ByteArray): String {
			val sb = StringBuilder()
			for (i in data.indices) {
				// The 0xff mask maps negative bytes into 0..255, so -1 gives "ff". Values below 16
				// give a single digit, which is padded with '0', so 10 gives "0a".
				val tmp = Integer.toHexString(data[i].toInt() and 0xff)
				if (tmp.length == 1) {
					sb.append('0')
					sb.append(tmp)
				} else {
					sb.append(tmp)
				}
			}
			return sb.toString()
		}

		// Only ASCII letters count; an accented letter such as 'é' gives false.
		fun isAsciiLetter(letter: Char): Boolean = when {
			(letter in 'A'..'Z') -> true
			(letter in 'a'..'z') -> true
			else -> false
		}

		// Null and empty input give false; otherwise the result is true only if every character is
		// an ASCII letter.
		fun isAsciiLetters(text: String?): Boolean {
			if (text.isNullOrEmpty()) {
				return false
			}

			for (ch in text!!) {
				if (!isAsciiLetter(ch)) {
					return false
				}
			}

			return true
		}

		@Throws(PatternSyntaxException::class)
		fun normalizeText(str: String): String? {
			var newString = Pattern.compile("").matcher(str).replaceAll("")
			newString = newString.trim { it <= ' ' }
			// loadMapping parses the whole asset again on every call, so each check inside this
			// loop re-reads the mapping.
			if (loadMapping() != null) {
				for (i in 0 until newString.length) {
					// A hit replaces every occurrence of that character in the whole string,
					// case-sensitively. With a mapping from "é" to "e", "café é" becomes "cafe e".
					if (loadMapping()?.containsKey(newString[i].toString() + "") == true) {
						newString = newString.replace(newString[i].toString() + "", loadMapping()?.get(newString[i].toString() + "").toString(), ignoreCase = false)
					}
				}
			}
			return newString
		}

		// fixSup returns its input unchanged, so the only change made here is fixSub's <sub>
		// rewrite.
		fun normalizeMarkup(original: String?): String? = when {
			original.isNullOrEmpty() -> original
			else -> fixSub(fixSup(original!!))
		}

		fun loadMapping(): HashMap<String, String>? {
			val text = mappingText
			return if (null == text) null else {
				// Each row is split on the literal two characters \/, so "a\/b" maps "a" to "b".
				// Every row, including an empty one after a trailing newline, needs that
				// delimiter, or cols[1] throws IndexOutOfBoundsException.
				val rows = text.split("\n")
				val map = HashMap<String, String>()
				rows.forEach {
					val cols = it.split("\\/")
					// When a key appears twice, the later row wins.
					map.put(cols[0], cols[1])
				}
				map
			}
		}

		fun cleanKey(key: String): String? {
			return when {
				// Empty input gives "" before any of the removals run.
				TextUtils.isEmpty(key) -> ""
				else -> {
					val replaced = key.replace(Regex(""), "").replace(Regex(""), "").replace(Regex(""), "").replace(Regex(""), "")
							.replace(Regex(""), "").replace(Regex(""), "").replace(Regex(""), "")
					Pattern.compile("").matcher(replaced).replaceAll("")
							.trim { it <= ' ' }
				}
			}
		}

		// 替换 path 的 fill 颜色并移除 rect、line 元素
		fun normalizeSvg(svg: String?): String? {
			if (svg.isNullOrEmpty()) {
				// Null and empty input are returned unchanged.
				return svg
			}
			val sb = StringBuffer()
			// The lazy quantifiers make each match stop at the first fill of a path element and at
			// the first quote after "#". appendReplacement and appendTail copy all unmatched text
			// through.
			val m = Pattern.compile("(<path.+?fill=\"#).+?\"").matcher(svg!!)
			while (m.find()) {
				m.appendReplacement(sb, m.group(1) + "")
			}
			m.appendTail(sb)
			// Removes each opening rect or line tag, with its attributes, up to the first ">".
			return sb.toString().replace(Regex("<((rect)|(line)).+?>"), "")
		}

		fun matchesRegex(str: String) : Boolean {
			return Pattern.compile("").matcher(str).matches()
		}

		/** 是否全为汉字（isChinese 用；原式样的字面量已丢失，这里是汉字区间） */
		fun isAllChinese(text: String?) : Boolean = when {
			// Null and empty input give false, and any exception is logged and also gives false.
			text.isNullOrEmpty() -> false
			else -> try {
				// The pattern accepts only characters in U+4E00 to U+9FA5, so "汉字" gives true and
				// "汉字1" gives false.
				Pattern.compile("^[\\u4e00-\\u9fa5]+$").matcher(text!!).matches()
			} catch(e: Exception) {
				WelderexLogApi.exception(tag, e)
				false
			}
		}

		fun hasPattern(original: String?): Boolean {
			// Null input gives false.
			if (null == original) return false
			val stripped = Pattern.compile("").matcher(original).replaceAll("").trim { it <= ' ' }
			return Pattern.compile("").matcher(stripped.trim { it <= ' ' }).find()
		}

		fun stripPattern(str: String): String = str.replace(Regex(""), "")

	}

	/** 词条 key 与显示文本的整理（按 TextRules 的规则） */
	object KeyEncoder {
		/**
		 * Shares the outer object's tag.
		 */
		fun logTag(): String = tag

		/** 词条的纯 key：去掉标注与多余字符 */
		fun keyOf(text: String?): String? = text?.let { TextRules.cleanKey(it) }

		/** 是否为中文（汉字） */
		fun isChinese(text: String?): Boolean = TextRules.isAllChinese(text)

		/**
		 * This call can throw PatternSyntaxException from normalizeText.
		 */
		fun normalize(text: String): String? = TextRules.normalizeText(text)

		/** 去掉标签后的纯文本（搜索、输入用） */
		fun convert(text: String?): String? = TextRules.stripHtml(text)

		/**
		 * Gives the same result as convert: both strip HTML through stripHtml.
		 */
		fun encode(text: String?): String? = TextRules.stripHtml(text)

		/** 词头、父词头的显示标注 */
		fun formatKey(text: String?): String = TextRules.fixMarkupTags(text)

		/**
		 * Uses the same rule as formatKey.
		 */
		fun formatParentKey(text: String?): String = TextRules.fixMarkupTags(text)

		/**
		 * Null and empty input pass through unchanged.
		 */
		fun convertWord(text: String?): String? = TextRules.normalizeMarkup(text)

		fun convertDef(text: String?): String = TextRules.fixMarkupTags(text)
	}
}

/** 文本小工具（TextConverter.TextRules） */
typealias TextRules = TextConverter.TextRules
