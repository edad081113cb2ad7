package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 账号（邮箱/手机号）是否已被占用
 */
@JsonClass(generateAdapter = true)
class AccountOccupiedBean : AppBaseRequestBean() {
    var occupied: String? = null
}
