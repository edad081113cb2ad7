package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** 拼接式调试日志：前缀 + 值，按 tag 输出 */
object LogFormat {
    @JvmStatic
    fun format(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun log(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logValue(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logWithValue(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logCount(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")

    @JvmStatic
    fun logMessage(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")

    @JvmStatic
    fun logConcat(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")

    @JvmStatic
    fun logJoined(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
}

/** 顶层写法：同 LogFormat.format */
fun logMessage(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
