package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.shop.pojo.OrderState
import com.welderex.shop.pojo.ShopOrderInfo

/**
 * 订单卡片的状态文字和按钮文字；按钮为 null 时不显示。
 */
data class OrderStateInfo(
    val text: String,
    val firstButton: String? = null,
    val secondButton: String? = null,
    val thirdButton: String? = null
)

/**
 * 状态文字与 ShopOrderInfo.getOrderShowStatusRes 相同；只有待收货有主操作（确认收货）。
 */
fun getOrderStateInfo(state: OrderState): OrderStateInfo {
    val res = when (state) {
        OrderState.PENDING_ORDER, OrderState.PENDING_PAY -> R.string.order_status_pending_order
        OrderState.PENDING_SHIPMENT -> R.string.order_status_pending_shipment
        OrderState.PENDING_DELIVERY -> R.string.order_status_pending_delivery
        OrderState.FINISHED -> R.string.order_status_finished
        OrderState.REFUND_SUCCESS -> R.string.order_status_refund_success
        OrderState.DELETION -> R.string.order_status_deletion
        OrderState.REFUNDING -> R.string.order_status_refunding
        OrderState.CLOSED -> R.string.order_status_closed
        else -> R.string.order_status_error
    }
    val text = AppBaseApplication.application.getString(res)
    return when (state) {
        OrderState.PENDING_DELIVERY -> OrderStateInfo(text, secondButton = "确认收货")
        else -> OrderStateInfo(text)
    }
}

/** 订单状态码对应的枚举；未知状态为 ALL。待付款（2，PENDING_ORDER）是卡片的待付款分支 PENDING_PAY */
val ShopOrderInfo.state: OrderState
    get() = if (status == OrderState.PENDING_ORDER.status) OrderState.PENDING_PAY
        else OrderState.values().firstOrNull { it.status == status } ?: OrderState.ALL

/** 本版本订单只有一个商品，标题即商品名 */
val ShopOrderInfo.shopName: String
    get() = title ?: ""

/** 订单中的商品（一单一件商品） */
val ShopOrderInfo.goods: List<ShopOrderInfo>
    get() = listOf(this)

/** 商品图片 */
val ShopOrderInfo.image: String?
    get() = icon

/** 实付款（分） */
val ShopOrderInfo.countPrice: String?
    get() = amount

/** 列表 key：订单号；没有订单号时用对象标识，避免重复 key */
val ShopOrderInfo.id: String
    get() = order_id ?: "obj-${System.identityHashCode(this)}"

val ShopOrderInfo.orderNumber: String?
    get() = order_id

/** 状态码文本 */
val OrderState.code: String
    get() = status.toString()
