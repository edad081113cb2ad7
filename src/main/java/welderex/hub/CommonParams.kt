package welderex.hub

import org.json.JSONObject

/** 请求公共参数（版本、渠道、机型等），同 RequestParams；也作为签名地址的参数对象传入 */
object CommonParams {
    /** 对象自身，供 CommonParams.Companion 的写法 */
    val Companion: CommonParams get() = this

    @JvmStatic
    fun appendTo(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun fill(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun fillCommonParams(params: JSONObject) = UrlParams.addEnvParams(params)

    @JvmStatic
    fun putCommonParams(params: JSONObject) = UrlParams.addEnvParams(params)
}

/** 同 CommonParams（重置密码请求的公共参数） */
typealias ApiCommonParams = CommonParams

/** 同 CommonParams（注册请求的公共参数） */
typealias ApiConfig = CommonParams
