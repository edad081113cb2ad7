package com.welderex.plugin.honor.honorapi

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welderex.log.api.WelderexLogApi

/**
 * 荣耀应用内支付请求。
 * 荣耀 IAP SDK 不在本构建中：初始化只记日志，支付、查询与支付结果一律回调“未支付”。
 * 回调参数：(orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData)
 */
object HonorIapRequestHelper {
    private const val TAG = "HonorIapRequestHelper"

    fun initHonorAMJointSdk(activity: FragmentActivity) {
        WelderexLogApi.nLog("$TAG->initHonorAMJointSdk() activity=$activity honor iap sdk not available")
    }

    /**
     * 打开荣耀订阅管理页（荣耀帐号的订阅管理 deeplink），打不开时只记日志
     */
    fun showSubscription(activity: Activity?, productId: String?) {
        activity ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("hnpay://com.hihonor.id/subscriptions?package=${activity.packageName}&sku=${productId ?: ""}"))
            activity.startActivity(intent)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * onActivityResult 里的荣耀支付结果：没有 SDK 可验签，按未支付回调
     */
    fun onHonorPayCallBack(
        orderId: String?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        callback: (String?, Boolean, Int?, Boolean, List<String>?, Any?) -> Unit
    ) {
        WelderexLogApi.nLog("$TAG->onHonorPayCallBack() orderId=$orderId requestCode=$requestCode resultCode=$resultCode")
        callback(orderId, false, null, false, null, null)
    }

    /**
     * 查询已购/发起购买（priceType 0 消耗型, 1 非消耗型, 2 订阅型）：没有 SDK，按未支付回调
     */
    fun queryHonorPurchases(
        activity: FragmentActivity,
        priceType: Int,
        productId: String?,
        orderId: String,
        payload: String?,
        continuationToken: String?,
        callback: (String?, Boolean, Int?, Boolean, List<String>?, Any?) -> Unit
    ) {
        WelderexLogApi.nLog("$TAG->queryHonorPurchases() priceType=$priceType productId=$productId orderId=$orderId honor iap sdk not available")
        callback(orderId, false, null, false, null, null)
    }
}
