/*
 * Acts as a dialog callback: it has the owner check order status for key and value, then dismisses
 * the dialog if one is passed.
 */
package welderex.hub

import android.content.DialogInterface

internal class DialogDismissCallback(
    private val owner: ShopJsBridge,
    private val key: String,
    private val value: String
) : (DialogInterface?) -> Unit {
    override fun invoke(d: DialogInterface?) {
        owner.checkOrderStatus(key, value)
        d?.dismiss()
    }
}
