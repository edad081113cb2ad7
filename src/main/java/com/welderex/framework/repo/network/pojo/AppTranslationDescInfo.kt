package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppTranslationDescInfo : AppBaseRequestBean() {
    var lang: String? = null
    var url: String? = null
}
