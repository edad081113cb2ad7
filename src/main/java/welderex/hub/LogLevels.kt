package welderex.hub

/**
 * 日志级别：0 不输出，1 输出 sql，2 及以上输出全部（verbose）。
 */
object LogLevels {
    const val NONE = 0
    const val SQL = 1
    const val VERBOSE = 2

    /** 级别的排序值，数值越小越重要 */
    @JvmStatic
    fun rank(level: Int): Int = level

    /** 是否输出详细日志 */
    @JvmStatic
    fun shouldLog(level: Int): Boolean = level >= VERBOSE
}
