package welderex.hub

import org.json.JSONObject

/** 账号接口的 cdata 签名参数：把公共参数（版本、渠道、机型等）写入 cdata；也作为签名地址的参数对象传入 */
class ApiSigner {
    companion object {
        @JvmStatic
        fun sign(cdata: JSONObject) = UrlParams.addEnvParams(cdata)
    }
}
