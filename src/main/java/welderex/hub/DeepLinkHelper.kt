package welderex.hub

/** 分享页使用的深链入口，与 DeepLinkRouter 相同。 */
typealias DeepLinkHelper = DeepLinkRouter
