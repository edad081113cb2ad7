/*
 * Forwards each purchase result to the optional inner callback, then shows the simple
 * purchase-success dialog for the stored key when payment succeeded and no purchased dialog has
 * been shown yet.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

import welderex.hub.DialogHelper

class PurchaseResultCallback(private val activity: FragmentActivity,
                             private val key: String, private val callback: Function1<AppPurchaseResultInfo, Unit>?) :
        Function1<AppPurchaseResultInfo, Unit> {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        callback?.invoke(purchaseResultInfo)
        if (purchaseResultInfo.payStatus && !purchaseResultInfo.hasShowPurchasedDialog){
            DialogHelper.showPurchaseSuccessSimple(activity, key)
        }
    }
}
