/*
 * Works as a function object for dialog callbacks. It dismisses the dialog if there is one, then
 * opens the Honor subscription page for the stored product on the current activity.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.plugin.honor.honorapi.HonorIapRequestHelper
import com.welderex.plugin.honor.honorapi.HonorPurchaseProductInfo

class SubscriptionDialogAction(private val productInfo: HonorPurchaseProductInfo) :
    (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        HonorIapRequestHelper.showSubscription(
            AppBaseApplication.getInstance().currentActivity,
            productInfo.productId
        )
    }
}
