package welderex.hub

/** 接口请求守卫（标签、cid、受限接口计数）即 ApiClient 的请求部分 */
typealias ApiRequestGuard = ApiClient.ApiRequests
