package welderex.hub

/** 接口地址：域名前缀 + 接口名，以当前服务器时间签名（同 ApiUrlBuilder.build） */
object HubUrls {
    @JvmStatic
    fun build(env: Any?, params: Any?, domainPrefix: String, apiName: String): String =
        ApiUrlBuilder.build(env, params, domainPrefix, apiName)
}

/** 同 ApiUrlBuilder.build */
fun buildHubUrl(env: Any?, params: Any?, domainPrefix: String, apiName: String): String =
    ApiUrlBuilder.build(env, params, domainPrefix, apiName)

/** 同 ApiUrlBuilder.build */
fun buildRequestUrl(env: Any?, params: Any?, domainPrefix: String, apiName: String): String =
    ApiUrlBuilder.build(env, params, domainPrefix, apiName)
