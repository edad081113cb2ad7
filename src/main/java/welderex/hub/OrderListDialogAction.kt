/*
 * A dialog callback that opens the shop order list, then finishes the bridge's activity and
 * dismisses the dialog.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.shop.api.WelderexShopOrderModule

class OrderListDialogAction(private val host: ShopJsBridge) :
        (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        // Throws if activityContext is null.
        WelderexShopOrderModule.openOrderList(host.activityContext!!)
        host.activityContext!!.finish()
        dialog?.dismiss()
    }
}
