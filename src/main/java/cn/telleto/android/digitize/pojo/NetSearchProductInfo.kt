/*
 * Response model read by Moshi: a map from string keys to lists of title and url pairs, plus the
 * base response fields.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetSearchProductInfo : AppBaseRequestBean() {
    var list: Map<String, List<WebsiteInfo>>? = null

    @JsonClass(generateAdapter = true)
    class WebsiteInfo {
        var title: String? = null
        var url: String? = null
    }
}
