package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuggestRequestBean : BaseRequestBean() {
    var data: SuggestDataInfo? = null

    @JsonClass(generateAdapter = true)
    class SuggestDataInfo {
        var include: String? = null
        var match: String? = null
        var pvt: List<SuggestSuggInfo>? = null
        var sugg: List<SuggestSuggInfo>? = null
    }

    @JsonClass(generateAdapter = true)
    class SuggestSuggInfo {
        var content: List<String>? = null
        var key: String? = null
        var subtitle: String? = null
        var title: String? = null
    }
}
