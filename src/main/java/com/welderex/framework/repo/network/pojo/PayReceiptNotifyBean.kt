package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayReceiptNotifyBean : AppBaseRequestBean() {
    var acc_str: String? = null
    var renewStatus: Int = 0
}
