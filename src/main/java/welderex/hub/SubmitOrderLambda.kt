/*
 * When invoked, has the order view model run checkShopOrder on the current order info, passing
 * launchTask a block that resets the state to false and a new ShopOrderInfo.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

internal class SubmitOrderLambda(val scope:OrderViewModel? , val orderState: MutableState<PairValue<Boolean, ShopOrderInfo>>, val onSuccess: () -> Unit)
    : () -> Unit {
    override fun invoke() {
        // The info is captured before launchTask, so the check keeps it whatever the reset does.
        val orderInfo = orderState.value.second
        // With a null scope nothing runs.
        scope?.launchTask({
            orderState.value = PairValue(false,ShopOrderInfo::class.java.newInstance())
        }, null) { checkShopOrder(orderInfo, scope, onSuccess) }
    }

}
