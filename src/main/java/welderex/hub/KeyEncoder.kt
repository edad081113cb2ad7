package welderex.hub

import java.io.UnsupportedEncodingException

/**
 * 键与文本的编码工具：资源表中的 key 以 Base64（无填充、不换行）保存；
 * 英文字母为可编码（可挖空）字符。
 */
object KeyEncoder {
    /** 资源 key 的存储形式 */
    @JvmStatic
    fun encode(key: String?): String = TextConverter.TextRules.encodeBase64(key)

    @JvmStatic
    fun encoder(key: String?): String = encode(key)

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun decode(value: String?): String = if (value.isNullOrEmpty()) "" else TextConverter.TextRules.decodeBase64(value)

    /** 英文字母（挖空时以带下划线的空白代替） */
    @JvmStatic
    fun isAsciiLetter(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'

    /** 文本全部由英文字母组成 */
    @JvmStatic
    fun isEncodable(text: String): Boolean = text.isNotEmpty() && text.all { isAsciiLetter(it) }
}
