package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 重置密码返回
 */
@JsonClass(generateAdapter = true)
class AccountResetPwdBean : AppBaseRequestBean() {
    var token: String? = null
}
