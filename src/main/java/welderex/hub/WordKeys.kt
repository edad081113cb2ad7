package welderex.hub

/** 查询关键字规范化 */
object WordKeys {
    @JvmStatic
    fun normalize(key: String): String = TextConverter.TextRules.cleanKey(key) ?: ""
}
