package welderex.hub

/** 文本比较 */
object StringCompareHelper {
    /** 两段文本是否相同（ignoreCase 为 true 时忽略大小写） */
    @JvmStatic
    fun matchText(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
