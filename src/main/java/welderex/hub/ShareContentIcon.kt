/*
 * Passes a possibly null icon resource id to the share dialog as its size value.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

class ShareContentIcon(val iconRes: Int?) : DialogShareContent.IntegerSupplier {
    override fun getSize() = iconRes
}
