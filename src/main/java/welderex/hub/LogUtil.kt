package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** 简单日志：debug 级别的 log 与 error 级别的 error */
object LogUtil {
    @JvmStatic
    fun log(tag: String?, message: String?) = WelderexLogApi.debug(tag, message ?: "")

    @JvmStatic
    fun error(tag: String?, message: String?) = WelderexLogApi.error(tag, message ?: "")

    @JvmStatic
    fun logInfo(tag: String?, message: String?) = WelderexLogApi.info(tag, message ?: "")
}
