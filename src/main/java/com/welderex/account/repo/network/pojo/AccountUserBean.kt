package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 用户信息接口（ui.php）返回
 */
@JsonClass(generateAdapter = true)
class AccountUserBean : AppBaseRequestBean() {
    var ui: UserInfo? = null

    @JsonClass(generateAdapter = true)
    class UserInfo {
        var birth: String? = null
        var city: String? = null
        var created: String? = null
        var district: String? = null
        var education: String? = null
        var email: String? = null
        var gender: String? = null
        var grade: String? = null
        var haspwd: String? = null
        var head: String? = null
        var mob: String? = null
        var name: String? = null
        var nickname: String? = null
        var province: String? = null
        var school: String? = null
        var schoolicon: String? = null
        var thirdpart: Map<String, Int>? = null
        var uname: String? = null
    }
}
