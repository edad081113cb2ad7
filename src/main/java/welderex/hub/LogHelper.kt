package welderex.hub

import com.welderex.log.api.WelderexLogApi

/**
 * 拼接式日志：前缀 + 值，按 tag 打调试日志；不带 tag 的写入 N 级日志。
 * 另提供用户标签入口（即 UserPrefsHelper）。
 */
object LogHelper {
    @JvmField
    val holder = UserPrefsHelper.Holder

    @get:JvmName("instanceValue")
    val instance: UserPrefsHelper get() = UserPrefsHelper.getInstance()

    @JvmStatic
    fun instance(): UserPrefsHelper = UserPrefsHelper.getInstance()

    @JvmStatic
    fun getInstance(): UserPrefsHelper = UserPrefsHelper.getInstance()

    @JvmStatic
    fun logConcat(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logWithValue(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logWithTag(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logWithPrefix(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun log(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")

    /** sb 后接 value，写入 N 级日志 */
    @JvmStatic
    fun log(sb: StringBuilder, value: Any?, api: WelderexLogApi) = api.nLog(sb.append(value).toString())
    @JvmStatic
    fun appendAndLog(sb: StringBuilder, value: Any?, api: WelderexLogApi) = api.nLog(sb.append(value).toString())
}

/** 同 LogHelper 的拼接式调试日志 */
object LogHelper2 {
    @JvmStatic
    fun logValue(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logWithValue(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logWithPrefix(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
    @JvmStatic
    fun logMessage(prefix: String?, value: Any?, api: WelderexLogApi, tag: String?) = api.debug(tag, "$prefix$value")
}
