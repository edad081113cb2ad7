package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

import org.json.JSONObject

class ShareContentData(
    val shareTitle: String,
    val shareUrl: String
) : DialogShareContent.HtmlContentSupplier {
    /**
     * The JSON part is always an empty object (shareJson is never assigned; the interface needs a
     * non-null value).
     */
    override fun getHtmlContent(): Triple<String, JSONObject, String>? {
        return Triple(
            first = shareTitle,
            second = shareJson ?: JSONObject(),
            third = shareUrl
        )
    }

    val shareJson: JSONObject? = null
}
