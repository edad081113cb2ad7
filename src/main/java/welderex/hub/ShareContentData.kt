package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

import org.json.JSONObject

class ShareContentData(
    val shareTitle: String,
    val shareUrl: String
) : DialogShareContent.HtmlContentSupplier {
    /**
     * The JSON part is always null, because shareJson is never assigned anything else.
     */
    override fun getHtmlContent(): Triple<String, JSONObject?, String>? {
        return Triple(
            first = shareTitle,
            second = shareJson,
            third = shareUrl
        )
    }

    val shareJson: JSONObject? = null
}
