package welderex.hub

/** 单词收藏（是否收藏、加入收藏夹），即 ApiClient 的伴生对象 */
typealias FavoriteHelper = ApiClient.ApiRequests
