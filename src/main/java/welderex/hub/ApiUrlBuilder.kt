package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

/** 接口地址：域名前缀（如 "passport."）+ 接口名，带时间戳签名 */
object ApiUrlBuilder {
    @JvmStatic
    fun buildUrl(domainPrefix: String, apiName: String, ts: String): String =
        UrlParams.buildSignedUrl(domainPrefix, apiName, ts)

    /** 以当前服务器时间签名；env 与 signer 为调用方传入的环境、签名对象，这里不另作使用 */
    @JvmStatic
    fun build(env: Any?, signer: Any?, domainPrefix: String, apiName: String): String =
        UrlParams.buildSignedUrl(domainPrefix, apiName, WelderexAppEnvApi.getTs())

    /** 公共参数（版本、渠道、机型等） */
    @JvmStatic
    fun appendCommonParams(params: JSONObject) = UrlParams.addEnvParams(params)
}
