package welderex.hub

/** 字符串处理的日志标签 */
object StringUtils {
    @JvmField
    val tag: String = StringUtils::class.java.simpleName
}
