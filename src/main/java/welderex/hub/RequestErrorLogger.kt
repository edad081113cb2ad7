package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** 以 RequestHub 的标签记录请求异常；第一个参数只为兼容调用处 */
object RequestErrorLogger {
    @JvmStatic
    fun log(source: Any?, api: WelderexLogApi, e: Throwable) = api.exception(RequestHub.logTag, e)
}
