package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetSearchProductInfo : AppBaseRequestBean() {
    /**
     * Stays null when the response carries no list.
     */
    val list: Map<String, List<WebsiteInfo>>? = null

    @JsonClass(generateAdapter = true)
    class WebsiteInfo {
        val title: String? = null
        val url: String? = null
    }
}
