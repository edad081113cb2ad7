package welderex.hub

/** 依次拼接三段文字，如 (key, "_", uwid) 得 "key_uwid" */
object TextJoiner {
    @JvmStatic
    fun concat(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
    @JvmStatic
    fun join(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
    @JvmStatic
    fun joinWithSeparator(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
    @JvmStatic
    fun combine(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
}
