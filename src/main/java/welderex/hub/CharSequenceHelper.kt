package welderex.hub

/** 字符序列工具 */
object CharSequenceHelper {
    /** 去掉首尾空白字符（同 CharSequence.trim()） */
    @JvmStatic
    fun trimWhitespace(text: CharSequence): CharSequence = text.trim()
}
