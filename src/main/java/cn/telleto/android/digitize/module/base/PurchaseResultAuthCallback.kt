/*
 * Forwards each purchase result to the optional inner callback, then decides whether to show the
 * purchase-success dialog for the key. It stops early unless payment succeeded and no purchased
 * dialog was shown.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

import welderex.hub.DialogHelper

class PurchaseResultAuthCallback(
    private val activity: FragmentActivity,
    private val key: String,
    private val callback: Function1<AppPurchaseResultInfo, Unit>?
) : Function1<AppPurchaseResultInfo, Unit> {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        this.callback?.invoke(purchaseResultInfo)
        if (!purchaseResultInfo.payStatus || purchaseResultInfo.hasShowPurchasedDialog) return

        // For this one environment type and key pair, the dialog needs an authorized order whose
        // ettl is exactly 0. A null order info falls back to -1, so no dialog appears.
        if (WelderexAppEnvApi.getAtypeId() == 8027 && this.key == "4404224") {
            val orderInfo = WelderexAppAuthApi.getOrderInfo("4404224")
            if (WelderexAppAuthApi.isAuthorize(orderInfo, false)) {
                if ((orderInfo?.ettl ?: -1L) == 0L) {
                    DialogHelper.showPurchaseSuccessSimple(this.activity, "4404224")
                }
            }
        } else {
            DialogHelper.showPurchaseSuccessSimple(this.activity, this.key)
        }
    }
}
