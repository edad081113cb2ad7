package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WebSocketWssInfo : AppBaseRequestBean() {
    var chan: String? = null
    var loginKey: String? = null
    var menuInfo: String? = null
    var qr_random: String? = null
    var reg_msg: String? = null
    var url: String? = null
}
