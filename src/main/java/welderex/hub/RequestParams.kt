package welderex.hub

import org.json.JSONObject

/** 请求公共参数（版本、渠道、机型等）写入 cdata */
object RequestParams {
    @JvmStatic
    fun append(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun appendCommonParams(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun appendCommon(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun fill(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun appendTo(params: JSONObject) = UrlParams.addEnvParams(params)
}

/** 同 RequestParams */
typealias RequestCommonParams = RequestParams

/** 接口地址：域名前缀 + 接口名，以当前服务器时间签名（env、params 为调用方传入的环境与公共参数对象） */
object RequestUrlUtils {
    @JvmStatic
    fun buildUrl(env: Any?, params: Any?, domainPrefix: String, apiName: String): String =
        ApiUrlBuilder.build(env, params, domainPrefix, apiName)
}

/** 同 RequestParams（收货地址请求的公共参数） */
typealias CommonRequestParams = RequestParams
