package welderex.hub

import com.welderex.framework.api.WelderexAppStringApi

/**
 * 文字规则：剪贴板文字的过滤与摘要、HTML 文字转换、索引字母与数字判断。
 */
object ClipboardTextRules {
    @JvmField
    val instance = ClipboardTextRules
    @JvmField
    val converterLazy = ClipboardTextRules

    /** 文字的 MD5 */
    @JvmStatic
    fun md5(text: String): String? = WelderexAppStringApi.getMD5String(text)

    /** 剪贴板文字去掉首尾空白 */
    @JvmStatic
    fun filterText(text: String?): String? = text?.let { WelderexAppStringApi.trimSpace(it) }

    /** 带 HTML 标记的文字转为显示用文字 */
    @JvmStatic
    fun formatText(text: String?): CharSequence = WelderexAppStringApi.text2Html(text)

    /** 去掉 HTML 标记、转换实体，null 仍为 null */
    @JvmStatic
    fun convert(text: String?): String? = text?.let { WelderexAppStringApi.text2Html(it).toString() }

    @JvmStatic
    fun convertText(text: String?): String? = convert(text)

    @JvmStatic
    fun isNumeric(text: String?): Boolean = WelderexAppStringApi.isNumber(text)

    /** uwid 为纯数字 */
    @JvmStatic
    fun isUwid(text: String?): Boolean = WelderexAppStringApi.isNumber(text)

    /** 单个英文字母（索引栏用） */
    @JvmStatic
    fun isIndexLetter(text: String?): Boolean = text != null && text.length == 1 && text[0].isLetter() && text[0] < '\u0080'

    /** 英文字母开头取该字母，否则归入 "#" */
    @JvmStatic
    fun toIndexLetter(text: String?): String? {
        val c = text?.firstOrNull() ?: return null
        return if (c < '\u0080' && c.isLetter()) c.toString() else "#"
    }
}
