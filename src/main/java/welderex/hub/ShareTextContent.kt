package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

/** 分享文字内容：标题即要分享的文字，没有 SVG 图 */
class ShareTextContent(private val text: String?) : DialogShareContent.ShareTextSupplier {
    override fun getSvgUrl(): String? = null
    override fun getShareTitle(): String? = text
}
