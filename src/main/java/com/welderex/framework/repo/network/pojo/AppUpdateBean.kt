package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppUpdateBean : AppBaseRequestBean() {
    var app: AppUpdateBean.AppServerAppInfo? = null

    @JsonClass(generateAdapter = true)
    class AppMarketPopUpInfo {
        var action: String? = null
        var label: String? = null
        var pos: Int = 0
    }

    @JsonClass(generateAdapter = true)
    class AppMarketScoreInfo {
        var after_buy: Boolean = false
        var game_clearance: Boolean = false
        var nd_play_bihua: Boolean = false
        var nd_play_sound: Boolean = false
        var voice_evaluation: Boolean = false
    }

    @JsonClass(generateAdapter = true)
    class AppServerAppInfo {
        var jycs: Boolean? = null
        var huaweipay: Boolean? = null
        var mailreg: Boolean? = null
        var flash_disabled_ts: Long? = null
        var log_mask: String? = null
        // 商城开关、客服、关闭提示
        var mall: Boolean? = null
        var mallkefu: String? = null
        var mallclosecontent: String? = null
        // 企业微信
        var corpId: String? = null
        var wxUrl: String? = null
        // 是否支持模拟器及模拟器标识
        var emulatorSupported: Boolean? = null
        var emulatorIdentifier: List<String>? = null
    }
}
