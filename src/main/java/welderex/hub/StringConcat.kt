package welderex.hub

/** 依次拼接各段（null 记为 "null"），用于日志与键名 */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
