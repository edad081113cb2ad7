package welderex.hub

/** 同 UrlParams.UrlBuilder */
typealias UrlBuilder = UrlParams.UrlBuilder
