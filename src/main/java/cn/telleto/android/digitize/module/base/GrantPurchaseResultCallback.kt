/*
 * Wraps a purchase result callback. It forwards every result to the optional inner callback first,
 * then shows the simple purchase-success dialog for the model's grant only when payment succeeded
 * and no purchased dialog has been shown yet.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

import welderex.hub.DialogHelper

class GrantPurchaseResultCallback(val callback: Function1<AppPurchaseResultInfo, Unit>?,
                                  val activity: FragmentActivity, val model: BaseViewModel) :
        Function1<AppPurchaseResultInfo, Unit> {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        callback?.invoke(purchaseResultInfo)
        if (purchaseResultInfo.payStatus && !purchaseResultInfo.hasShowPurchasedDialog){
            DialogHelper.showPurchaseSuccessSimple(activity, model.grant)
        }
    }
}
