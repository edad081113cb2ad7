package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

internal class ShopOrderLambda(val repository: OrderViewModel?, val orderState: MutableState<PairValue<Boolean, ShopOrderInfo>>, val loadingState: MutableState<Boolean>, val onDismiss: () -> UnitValue) : Lambda<UnitValue>(0), () -> UnitValue {
    override fun invoke(): UnitValue {
        // The order is read when invoked, not when constructed, so it reflects the current state.
        // A null repository makes this a no-op.
        val order: ShopOrderInfo = orderState.value.second
        repository?.also {
            repository.request(
                ResetOrderState(orderState as MutableState<PairValue<Boolean, ShopOrderInfo?>>),
                OrderRefundPredicate(loadingState),
                ShopOrderSyncJob(order, repository) { onDismiss.invoke() }
            )
        }
        return UnitValue
    }
}
