package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

// 请求相关的顶层小函数。第一个参数只为兼容调用处（各种请求帮助类的伴生对象）。

/** 以 RequestHub 的标签记录请求异常 */
fun logRequestException(helper: Any?, api: WelderexLogApi, e: Throwable) = api.exception(RequestHub.logTag, e)

/** domain 下接口 api 的完整地址（带公共签名参数与当前时间戳） */
fun buildApiUrl(env: Any?, params: Any?, domain: String, api: String): String =
    UrlParams.buildSignedUrl(domain, api, WelderexAppEnvApi.getTs())

fun buildApiUrl(params: Any?, domain: String, api: String): String =
    UrlParams.buildSignedUrl(domain, api, WelderexAppEnvApi.getTs())
