/*
 * Builds the lazy list body of the order list: one composable row per paged order, then a spacer,
 * then a progress row only while the next page is appending. Every row is drawn by
 * OrderItemContent, which gets the paging items, the click and retry handlers and the two dialog
 * states shared by all rows, so a cancel or refund dialog opened from any row updates the same
 * state.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.welderex.shop.pojo.ShopOrderInfo
import kotlin.jvm.internal.Lambda

class OrderListContent(
    private val items: LazyPagingItems<ShopOrderInfo>,
    private val onOrderClick: (ShopOrderInfo) -> Unit,
    private val onRetry: () -> Unit,
    private val cancelDialogState: MutableState<PairValue<Boolean, ShopOrderInfo>>,
    private val refundDialogState: MutableState<PairValue<Boolean, ShopOrderInfo>>,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.itemCount,
            itemContent =
                composableLambdaInstance(
                    406263233,
                    true,
                    OrderItemContent(
                        items = items,
                        onOrderClick = onOrderClick,
                        onRetry = onRetry,
                        cancelDialogState = cancelDialogState,
                        refundDialogState = refundDialogState,
                    ),
                ),
        )
        scope.item(content = OrdersComponentsLambdas.itemSpacerLambda)
        // Only the append state is checked, so a refresh in progress adds no bottom progress row.
        if (items.loadState.append == LoadState.Loading) {
            scope.item(content = OrdersComponentsLambdas.itemProgressLambda)
        }
    }
}
