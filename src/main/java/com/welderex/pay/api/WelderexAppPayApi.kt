/*
 * Routes purchase requests and payment-result callbacks to one lazily created PurchaseBridge, a
 * PayManager instance. The three purchase entry points share one last-start timestamp, so any
 * start within 2 seconds of the previous one shows a toast instead of reaching the bridge.
 * Restoring purchases and the result callbacks skip this throttle. Activity results and WeChat
 * responses go to the same cached bridge that started the purchase.
 */
package com.welderex.pay.api

import android.content.Intent
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import welderex.hub.PayManager
import welderex.hub.PurchaseBridge
import org.json.JSONArray
import kotlin.math.abs

object WelderexAppPayApi {

    /**
     * The getter creates a PayManager on first read and caches it in the backing field, so the
     * safe calls below reach that one cached instance.
     */
    private var daoPay: PurchaseBridge? = null
        get() {
            if (field == null) {
                field = PayManager()
            }
            return field
        }

    /**
     * Passes the activity-result triple through unchanged and returns whatever the bridge call
     * yields.
     */
    fun onHuaweiPayCallBack(requestCode: Int, resultCode: Int, data: Intent?): Unit? =
        daoPay?.onActivityResult(requestCode, resultCode, data)

    fun onWeixinPayCallBack(o: Any?) {
        daoPay?.handleResult(o)
    }

    fun startPay(
        activity: FragmentActivity?, grant: String?, ctype: String?,
        priceText: String? = null, quantity: String? = null, unlimited: Boolean? = null,
        coupons: JSONArray? = null,
        upcoupon: Boolean = false, appcoupon: String? = null, upcouponCert: String? = null,
        payCallback: ((result: AppPurchaseResultInfo) -> Unit)?
    ) {
        // Example: the last start was at 10_000 ms and now is 11_500 ms, so the gap is 1_500 ms,
        // under 2_000, and the toast is shown; at 12_000 ms the call passes. abs also lets a call
        // through if the clock moved back by 2 s or more.
        if (abs(System.currentTimeMillis() - lastPayTimeInMillis) >= PAY_INTERVAL_IN_MILLIS) {
            // The timestamp is stored before the bridge is called, so a start that goes wrong
            // inside the bridge still blocks the next attempt for 2 s, in any of the three
            // methods.
            lastPayTimeInMillis = System.currentTimeMillis()
            daoPay?.startPurchase(
                activity, grant, ctype,
                priceText, quantity, unlimited, coupons,
                upcoupon, appcoupon, upcouponCert,
                payCallback
            )
        } else {
            WelderexAppUiApi.showToast(R.string.pay_module_action_too_frequent_calls)
        }
    }

    fun startPayForGoods(
        activity: FragmentActivity?, goodsId: String, typeId: Int, addressId: String,
        ctype: String, payCallback: ((result: AppPurchaseResultInfo) -> Unit)?
    ) {
        if (abs(System.currentTimeMillis() - lastPayTimeInMillis) >= PAY_INTERVAL_IN_MILLIS) {
            lastPayTimeInMillis = System.currentTimeMillis()
            // The goods variant passes an id, type and address rather than a grant, under the same
            // throttle.
            daoPay?.startPurchaseWithId(activity, goodsId, typeId, addressId, ctype, payCallback)
        } else {
            WelderexAppUiApi.showToast(R.string.pay_module_action_too_frequent_calls)
        }
    }

    /**
     * Not throttled; repeated calls all reach the bridge.
     */
    @UiThread
    fun startPayService(activity: FragmentActivity) {
        daoPay?.restorePurchases(activity)
    }

    /**
     * The same as the single-grant startPay, but hands a list of grants to startPurchaseWithList.
     */
    fun startPay(
        activity: FragmentActivity?, grants: List<String>?, ctype: String?,
        priceText: String? = null, quantity: String? = null, unlimited: Boolean? = null,
        coupons: JSONArray? = null,
        upcoupon: Boolean = false, appcoupon: String? = null, upcouponCert: String? = null,
        payCallback: ((result: AppPurchaseResultInfo) -> Unit)?
    ) {
        if (abs(System.currentTimeMillis() - lastPayTimeInMillis) >= PAY_INTERVAL_IN_MILLIS) {
            lastPayTimeInMillis = System.currentTimeMillis()
            daoPay?.startPurchaseWithList(
                activity, grants, ctype,
                priceText, quantity, unlimited, coupons,
                upcoupon, appcoupon, upcouponCert,
                payCallback
            )
        } else {
            WelderexAppUiApi.showToast(R.string.pay_module_action_too_frequent_calls)
        }
    }

    /**
     * It starts at 0, so the first purchase start always passes the interval check.
     */
    private var lastPayTimeInMillis = 0L

    private const val PAY_INTERVAL_IN_MILLIS = 2_000L
}
