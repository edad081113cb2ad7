package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

@JsonClass(generateAdapter = true)
class AccountWxLoginBean : AppBaseRequestBean() {
    var access_token: String? = null
    var city: String? = null
    var country: String? = null
    var expires_in: String? = null
    var headimgurl: String? = null
    var nickname: String? = null
    var openid: String? = null
    var province: String? = null
    var refresh_token: String? = null
    var scope: String? = null
    var sex: String? = null
    var unionid: String? = null
}
