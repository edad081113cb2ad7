package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 登录接口返回：user 为登录用户；state 6 时需一键登录，flash* 为一键登录参数
 */
@JsonClass(generateAdapter = true)
open class AccountLoginBean : AppBaseRequestBean() {
    var user: AppAccountInfo? = null
    var flashmob: String? = null
    var flashticket: String? = null
    var aliflashmob: String? = null
    var aliflashticket: String? = null
}
