/*
 * A dialog callback that opens the order list from the bridge's activity, finishes that activity
 * and dismisses the dialog when one is given. It throws if activityContext is null.
 */
package welderex.hub

import android.content.DialogInterface

import com.welderex.shop.api.WelderexShopOrderModule

internal class OrderListDialogClickHandler(val host:ShopJsBridge):(DialogInterface?)->Unit{
    override fun invoke(di:DialogInterface?){
        WelderexShopOrderModule.openOrderList(host.activityContext!!)
        host.activityContext!!.finish()
        di?.dismiss()
    }
}
