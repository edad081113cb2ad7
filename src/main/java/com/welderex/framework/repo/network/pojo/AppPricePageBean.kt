package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppPricePageBean : AppBaseRequestBean() {
    var ctypes: List<String>? = null
    var notice_page_feedback: Map<String, AppPricePageBean.AppPageResourceInfo>? = null
    var page_feedback: Map<String, AppPricePageBean.AppPageResourceInfo>? = null

    @JsonClass(generateAdapter = true)
    class AppPageResourceInfo {
        @JvmField var data: String? = null
        @JvmField var dtypeId: String? = null
        @JvmField var html: String? = null
        @JvmField var images: List<String>? = null
        @JvmField var key: String? = null
        @JvmField var md5: String? = null
        @JvmField var others: List<String>? = null
        @JvmField var rules: String? = null
        @JvmField var url_prefix: String? = null
    }
}
