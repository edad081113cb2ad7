package welderex.hub

/** 列表工具 */
object ListHelper {
    /** 按默认分隔符 ", " 连接为文字 */
    @JvmStatic
    fun toText(list: List<*>): String = list.joinToString()

    /** 下标越界时为 null */
    @JvmStatic
    fun itemOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
