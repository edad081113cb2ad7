/*
 * Hands an existing bitmap to the share dialog through its bitmap supplier interface.
 */
package welderex.hub

import android.graphics.Bitmap
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

class ShareBitmapContent(private val bitmap: Bitmap) : DialogShareContent.BitmapSupplier {
    override fun getBitmap(): Bitmap = bitmap
}
