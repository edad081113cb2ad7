package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppTtsInfo : AppBaseRequestBean() {
    var audioTtsPath: String? = null
    var audioconfig: AppTtsInfo.AudioConfigInfo? = null

    @JsonClass(generateAdapter = true)
    class AudioConfigInfo {
        var url: String? = null
        var data: String? = null
        var header: Map<String, String?>? = null
    }
}
