package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LearningShareInfo {
    var toparent: LearningShareInfo.ShareDetailInfo? = null
    var toteacher: LearningShareInfo.ShareDetailInfo? = null

    @JsonClass(generateAdapter = true)
    class ShareDetailInfo {
        var desc: String? = null
        var img: String? = null
        var title: String? = null
        var url: String? = null
    }
}
