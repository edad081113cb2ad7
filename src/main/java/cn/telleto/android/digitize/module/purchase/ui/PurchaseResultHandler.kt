/*
 * A one-argument function for purchase results. Only when payStatus is true does it call the
 * fragment's onPaySuccess if set, refresh the user's vip info and show the purchase survey, in
 * that order; a failed payment changes nothing.
 */
package cn.telleto.android.digitize.module.purchase.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import kotlin.jvm.internal.Lambda

class PurchaseResultHandler(private val fragment: ModuleUserVipInfoFragment) :
    Lambda<Unit>(1),
    Function1<AppPurchaseResultInfo, Unit> {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) : Unit {
        if (purchaseResultInfo.payStatus) {
            fragment.onPaySuccess?.invoke()
            fragment.updateUserVipInfo()
            fragment.showPurchaseSurvey()
        }
        return Unit
    }

}
