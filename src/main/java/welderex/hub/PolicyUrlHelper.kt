package welderex.hub

/** 协议/政策页地址（UrlParams.buildActionUrl） */
typealias PolicyUrlHelper = UrlParams
