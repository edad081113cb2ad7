package welderex.hub

/** 收藏、熟悉度等接口，即 ApiClient 的伴生对象 */
typealias ApiRequests = ApiClient.ApiRequests
