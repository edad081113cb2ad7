package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class OrderRequestBean : AppBaseRequestBean() {
    var orderData: JSONObject? = null
    var orderId: String? = null
}
