package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackRequestBean : AppBaseRequestBean() {
    var messages: Map<String, String>? = null
}
