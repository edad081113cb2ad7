package welderex.hub

import okhttp3.HttpUrl

/**
 * 加密请求的盐：请求地址上的时间戳参数 ts（UrlParams.buildSignedUrl 为每个接口地址附加）。
 * 请求体用它加密，响应也用它解密；地址上没有 ts 时为 null。
 */
fun HttpUrl.f(): String? = queryParameter("ts")
