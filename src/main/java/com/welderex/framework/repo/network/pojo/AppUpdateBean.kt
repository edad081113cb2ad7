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
    }
}
