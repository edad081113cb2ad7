package welderex.hub

/** 受限接口的调用检查与计数、cid 等，即 ApiClient 的请求部分 */
typealias ApiCallLimiter = ApiClient
