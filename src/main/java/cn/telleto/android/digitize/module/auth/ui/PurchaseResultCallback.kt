/*
 * When a purchase result has payStatus true, refreshes the held payment fragment and then calls
 * its pay-state listener, if set; other results are ignored.
 */
package cn.telleto.android.digitize.module.auth.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultCallback(private val fragment: StudyVipPaymentFragment) :
        (AppPurchaseResultInfo) -> Unit {
    override fun invoke(info: AppPurchaseResultInfo) {
        if (info.payStatus) {
            fragment.refreshView()
            fragment.payStateListener?.onPayFinished()
        }
    }
}
