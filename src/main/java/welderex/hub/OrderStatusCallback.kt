/*
 * Turns an order status into UI state. Status 0 sets payingState to (true, orderInfo), and 3 sets
 * failedState the same way. Any other status calls onDismiss.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

internal class OrderStatusCallback(private val orderInfo: ShopOrderInfo, private val onDismiss: (() -> Unit)?, private val payingState: MutableState<Pair<Boolean, ShopOrderInfo>>, private val failedState: MutableState<Pair<Boolean, ShopOrderInfo>>) :
    (Any?) -> Unit {
    override fun invoke(status: Any?) {
        // The status must be a Number; any other type makes the cast throw.
        when ((status as Number).toInt()) {
            0 -> payingState.value = Pair(true, orderInfo)

            3 -> failedState.value = Pair(true, orderInfo)

            else -> onDismiss?.invoke()
        }
    }
}
