package welderex.hub

/** 接口地址签名，同 ApiUrlBuilder */
typealias ApiUrls = ApiUrlBuilder
