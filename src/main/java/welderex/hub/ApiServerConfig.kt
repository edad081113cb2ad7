package welderex.hub

/** 接口公共参数（版本、渠道、机型等），同 RequestParams */
typealias ApiServerConfig = RequestParams
