package welderex.hub

/** 请求的标签、cid 与限流检查，即 ApiClient 的请求部分 */
typealias RequestHelper = ApiClient

/** 客户端 id，本地没有时向服务端申请 */
fun ApiClient.ApiRequests.fetchCid(): String? = RequestHub.requestClientId()

/** 受限接口是否还能调用 */
fun ApiClient.ApiRequests.isApiCallAllowed(url: String): Boolean = RequestHub.onApiCallLimitedCheck(url)

/** 同 ApiClient 的请求部分 */
typealias WelderexRequestHub = ApiClient
