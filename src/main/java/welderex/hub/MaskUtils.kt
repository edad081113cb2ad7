package welderex.hub

/**
 * 字符串拼接小工具（三段按顺序直接拼接，null 记为 "null"，同字符串模板）
 */
object MaskUtils {
    @JvmStatic
    fun join(a: Any?, separator: String, b: Any?): String = "$a$separator$b"

    @JvmStatic
    fun combine(a: Any?, b: Any?, c: Any?): String = "$a$b$c"

    @JvmStatic
    fun concat(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
}
