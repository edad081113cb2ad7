/*
 * Function object that stores, in a Compose state, whether an order is present and not refunding.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

import com.welderex.shop.pojo.ShopOrderInfo

internal class OrderRefundPredicate(private val isRefunding: MutableState<Boolean>) : (Any?) -> Unit {
    override fun invoke(order: Any?) {
        // Casting a non-null value of another type throws.
        val info = order as ShopOrderInfo?
        // 有订单且不在退款中时为 true
        isRefunding.value = info != null && !info.isOrderRefunding()
    }
}
