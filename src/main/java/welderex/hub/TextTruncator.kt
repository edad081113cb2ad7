package welderex.hub

/** 文本截断：最多保留前 maxLength 个字符 */
object TextTruncator {
    @JvmStatic
    fun take(maxLength: Int, text: String): String = text.take(maxLength)
}
