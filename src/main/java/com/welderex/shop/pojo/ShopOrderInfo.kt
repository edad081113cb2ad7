/*
 * Holds one shop order as a Moshi-serialized record of nullable fields, and turns those fields
 * into display values: a string resource for the status, a membership line, a courier line and a
 * buyer address block. The status checks decide which order actions apply by comparing status with
 * OrderState codes, so a null or unknown status matches none of them.
 */
package com.welderex.shop.pojo

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopOrderInfo {
    var goods_id: String? = null

    var price: String? = null
    var num: Int? = null

    var area: String? = null
    var goodsprice: String? = null
    var province: String? = null
    var logisticsnums: String? = null //物流单编号

    var logisticsered: String? = null

    var membergrant: String? = null

    var status: Int? = null

    var order_id: String? = null
    var logisticser: String? = null

    var membernums: String? = null
    var created: String? = null
    var buyermob: String? = null
    var updated: String? = null

    var membericon: String? = null
    var icon: String? = null
    var buyername: String? = null
    var purchased: String? = null

    var postage: String? = null
    var city: String? = null
    var amount: String? = null
    var memberunit: String? = null
    var title: String? = null

    var uid: String? = null
    var grantname: String? = null

    var address: String? = null

    /**
     * A null or unrecognised status falls to the else branch, so the caller always gets a resource
     * id to show.
     */
    fun getOrderShowStatusRes(): Int = when (status) {
        OrderState.PENDING_ORDER.status -> R.string.order_status_pending_order
        OrderState.PENDING_SHIPMENT.status -> R.string.order_status_pending_shipment
        OrderState.PENDING_DELIVERY.status -> R.string.order_status_pending_delivery
        OrderState.FINISHED.status -> R.string.order_status_finished
        OrderState.REFUND_SUCCESS.status -> R.string.order_status_refund_success
        OrderState.DELETION.status -> R.string.order_status_deletion
        OrderState.REFUNDING.status -> R.string.order_status_refunding
        OrderState.CLOSED.status -> R.string.order_status_closed
        else -> R.string.order_status_error
    }

    /**
     * memberunit codes pick the suffix: "1" day, "2" month, "3" year, anything else none. For
     * example grantname "VIP", membernums "3", memberunit "2" gives "VIP 3个月".
     */
    fun getMemberShowText(): String {
        return StringBuilder().append(grantname)
                .append(" ")
                .append(membernums)
                .append(when (memberunit) {
                    "1" -> "天"
                    "2" -> "个月"
                    "3" -> "年"
                    else -> ""
                })
                .toString()
    }

    fun getPlainLogistText(): String? {
        // Returns null when there is no tracking number so callers can hide the row; otherwise the
        // courier and the number are joined by a full-width colon.
        if (logisticsnums.isNullOrEmpty()) return null
        return StringBuilder().append(logisticser ?: "")
                .append("：")
                .append(logisticsnums ?: "")
                .toString()
    }

    /**
     * Name and phone are split by two tabs; after a newline, province, city, area and street run
     * together with no separators, and each null part becomes empty.
     */
    fun getPlainAddressText(): String {
        return StringBuilder().append(buyername ?: "")
                .append("\t\t")
                .append(buyermob ?: "")
                .append("\n")
                .append(province ?: "")
                .append(city ?: "")
                .append(area ?: "")
                .append(address ?: "")
                .toString()

    }

    /*判断订单是否可以申请取消or售后*/
    fun isOrderApplyAfterSales(): Boolean {
        // Pending payment, refunding, refunded, deleted and closed orders do not qualify.
        return status == OrderState.FINISHED.status
                || status == OrderState.PENDING_DELIVERY.status
                || status == OrderState.PENDING_SHIPMENT.status
    }

    /*待付款状态，判断是否可以取消订单*/
    fun isOrderCancelled(): Boolean {
        return status == OrderState.PENDING_ORDER.status
    }

    /*判断订单确认收货*/
    fun isOrderConfirmation(): Boolean {
        // These are the after-sales states without finished, so an order that is already finished
        // is not offered confirmation again.
        return status == OrderState.PENDING_SHIPMENT.status
                || status == OrderState.PENDING_DELIVERY.status
    }

    /*判断订单是否可以删除*/
    fun isOrderDeletion(): Boolean {
        // Closed orders are not included, only those ending by completion or refund.
        return status == OrderState.FINISHED.status
                || status == OrderState.REFUND_SUCCESS.status
    }

    /*售后中状态*/
    fun isOrderRefunding(): Boolean {
        return status == OrderState.REFUNDING.status
    }
}
