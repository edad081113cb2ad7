package com.welderex.framework.repo.pay.pojo

/**
 * 支付结果
 * @param orderId 订单号
 * @param payStatus 是否支付成功
 */
class AppPurchaseResultInfo(var orderId: String?, var payStatus: Boolean) {
    // 是否已经展示过购买成功弹框
    var hasShowPurchasedDialog: Boolean = false

    override fun toString(): String {
        return "AppPurchaseResultInfo(orderId=$orderId, payStatus=$payStatus, hasShowPurchasedDialog=$hasShowPurchasedDialog)"
    }
}
