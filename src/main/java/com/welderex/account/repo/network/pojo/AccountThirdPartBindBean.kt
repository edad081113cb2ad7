package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 第三方账号绑定返回，org_acc 为已绑定的原账号
 */
@JsonClass(generateAdapter = true)
class AccountThirdPartBindBean : AppBaseRequestBean() {
    var org_acc: String? = null
}
