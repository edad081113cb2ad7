package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReNewBean : AppBaseRequestBean() {
    var auth: String? = null
    var nap: String? = null
    var refresh: Long = 0L
    var token: String? = null
    var uid: String? = null
}
