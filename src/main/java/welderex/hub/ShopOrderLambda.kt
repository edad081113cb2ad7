/*
 * Zero-argument callback that first reads the order from orderState. Only when a repository is
 * present, it passes repository.request three objects: a ResetOrderState over orderState, an
 * OrderRefundPredicate over loadingState, and a ShopOrderSyncJob for that order whose callback
 * invokes onDismiss.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo
import kotlin.jvm.internal.Lambda

internal class ShopOrderLambda(val repository: OrderViewModel?, val orderState: MutableState<PairValue<Boolean, ShopOrderInfo>>, val loadingState: MutableState<Boolean>, val onDismiss: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        val order: ShopOrderInfo = orderState.value.second
        repository?.also {
            repository.request(
                ResetOrderState(orderState as MutableState<PairValue<Boolean, ShopOrderInfo?>>),
                OrderRefundPredicate(loadingState),
                ShopOrderSyncJob(order, repository) { onDismiss.invoke() }
            )
        }
        return Unit
    }
}
