package welderex.hub

/** 请求的标签、cid 与限流，即 ApiClient 的请求部分 */
typealias ApiRequestHelper = ApiClient
