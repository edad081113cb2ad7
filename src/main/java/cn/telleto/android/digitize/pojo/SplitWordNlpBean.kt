package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SplitWordNlpBean : BaseRequestBean() {
    var suggest: List<SplitWordNlpBean.SuggestBean>? = null

    @JsonClass(generateAdapter = true)
    class SuggestBean {
        var isPhrases: Boolean = false
        var pos: String? = null
        var uwid: String? = null
        var word: String? = null
    }
}
