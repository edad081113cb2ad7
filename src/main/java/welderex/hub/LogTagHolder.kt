/*
 * Exposes one companion-level tag whose first read computes and caches the string "LogTagHolder".
 */
package welderex.hub

/**
 * 延迟获取的日志标签（类的简单名称）
 */
class LogTagHolder {

    companion object {
        val tag: String by lazy { LogTagHolder::class.java.simpleName }
    }
}
