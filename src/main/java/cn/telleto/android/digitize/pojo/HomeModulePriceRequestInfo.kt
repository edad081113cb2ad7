package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeModulePriceRequestInfo : BaseRequestBean() {
    var ctypes: List<String>? = null
    var md5: String? = null
    var purchasable_items: Map<String, HomeModuleInfo.HomeModulePriceInfo>? = null
    var purchase_survey_url: String? = null
}
