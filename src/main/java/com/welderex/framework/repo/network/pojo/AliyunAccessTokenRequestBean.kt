package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AliyunAccessTokenRequestBean : AppBaseRequestBean() {
    var token: AliyunAccessTokenRequestBean.AliyunAccessTokenInfo? = null

    @JsonClass(generateAdapter = true)
    class AliyunAccessTokenInfo {
        var id: String? = null
        var expireTime: Long = 0L
    }
}
