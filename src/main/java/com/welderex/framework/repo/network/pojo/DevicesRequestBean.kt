package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DevicesRequestBean : AppBaseRequestBean() {
    var devices: List<WelderexDeviceInfo>? = null

    @JsonClass(generateAdapter = true)
    class WelderexDeviceInfo {
        var cid: String? = null
        var mod: String? = null
        var visit_at: String? = null
    }
}
