package welderex.hub

/** 字符串工具 */
object StringHelper {
    /** first + separator + second */
    @JvmStatic
    fun concat(first: String?, separator: String?, second: String?): String =
        StringBuilder().append(first).append(separator).append(second).toString()
}
