package com.welderex.pay.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 微信支付下单参数（order.php 返回的 content）
 */
@JsonClass(generateAdapter = true)
class WxPayContentInfo {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    @Json(name = "package")
    var packagevalue: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
