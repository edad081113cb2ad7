/*
 * Handles a purchase result by notifying the JS interface of success, and failed payments produce
 * no call.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

internal class PurchaseResultHandler(private val jsInterface: BaseJsInterface) : (AppPurchaseResultInfo) -> Unit {
  override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
    if (purchaseResultInfo.payStatus) {
      jsInterface.onPaySuccess()
    }
  }
}
