/*
 * A function object that shows the read-purchase dialog over the activity's current activity when
 * invoked, with the given content.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase

class ShowPurchaseDialogTask(
    private val activity: HomeModuleWanXianChuActivity,
    private val content: String
) : () -> Unit {
    override fun invoke() {
        // The result handler is attached only when showReadPurchase returns a dialog; on null
        // nothing is set.
        DictionaryPurchases.DialogHelper
            .showReadPurchase(
                activity.currentActivity,
                content,
                101
            )?.purchaseCallback = PurchaseResultHandler2(activity)
    }
}
