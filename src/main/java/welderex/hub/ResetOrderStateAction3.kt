/*
 * Callback that resets the shared Compose order state to PairValue(false, null), clearing the held
 * order.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

class ResetOrderStateAction3(val orderState: MutableState<PairValue<Boolean, ShopOrderInfo?>>) :
	Function0<Unit> {
	override fun invoke() {
		orderState.value = PairValue(false, null)
	}
}
