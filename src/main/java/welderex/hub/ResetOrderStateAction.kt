package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

/**
 * When invoked, resets the order state to a false flag with no order, replacing the whole pair in
 * the MutableState.
 */
class ResetOrderStateAction(
    val orderState: MutableState<PairValue<Boolean, ShopOrderInfo?>>
) : () -> Unit {
    override fun invoke() {
        orderState.value = PairValue(false, null)
    }
}
