package welderex.hub

import android.content.DialogInterface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.plugin.zhy.huaweiapi.IapRequestHelper
import com.huawei.hms.iap.entity.InAppPurchaseData

/**
 * Dialog click handler: dismisses the dialog if one is given, then opens the subscription for
 * purchaseData's product.
 */
class HuaweiSubscriptionDialogAction(val purchaseData: InAppPurchaseData) : (DialogInterface?) -> Unit {
  override fun invoke(dialog: DialogInterface?) {
    dialog?.dismiss()
    IapRequestHelper.showSubscription(AppBaseApplication.getInstance().currentActivity, purchaseData.productId)
  }
}
