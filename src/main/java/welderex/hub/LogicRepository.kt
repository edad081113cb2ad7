package welderex.hub

/** 业务请求入口（标签、cid、受限接口计数）即 ApiClient 的请求部分 */
typealias LogicRepository = ApiClient.ApiRequests
