package com.welderex.plugin.zhy.huaweiapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.welderex.log.api.WelderexLogApi

/**
 * 华为应用内支付请求
 */
object IapRequestHelper {
    private const val TAG = "IapRequestHelper"

    /**
     * 创建购买订单，结果由 callback 返回（支付结果在 onActivityResult 中处理）
     */
    fun createPurchaseIntent(
        activity: Activity?,
        iapClient: IapClient,
        productId: String?,
        payload: String?,
        priceType: Int,
        callback: IapApiCallback<PurchaseIntentResult>
    ) {
        WelderexLogApi.nLog("$TAG->createPurchaseIntent() productId=$productId priceType=$priceType activity=$activity")
        val req = PurchaseIntentReq().apply {
            setProductId(productId)
            setPriceType(priceType)
            setDeveloperPayload(payload)
        }
        iapClient.createPurchaseIntent(req)
            .addOnSuccessListener { result -> callback.onSuccess(result) }
            .addOnFailureListener { e -> callback.onFail(e) }
    }

    /**
     * 查询已购买的商品
     */
    fun obtainOwnedPurchases(
        iapClient: IapClient,
        priceType: Int,
        continuationToken: String?,
        callback: IapApiCallback<OwnedPurchasesResult>
    ) {
        val req = OwnedPurchasesReq().apply {
            setPriceType(priceType)
            setContinuationToken(continuationToken)
        }
        iapClient.obtainOwnedPurchases(req)
            .addOnSuccessListener { result -> callback.onSuccess(result) }
            .addOnFailureListener { e -> callback.onFail(e) }
    }

    /**
     * 打开华为订阅管理页
     */
    fun showSubscription(activity: Activity?, productId: String?) {
        activity ?: return
        try {
            val uri = Uri.parse("pay://com.huawei.hwid.external/subscriptions?package=${activity.packageName}&appid=&sku=${productId ?: ""}")
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
