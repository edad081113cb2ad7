package welderex.hub

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.welderex.shop.pojo.ShopOrderInfo

/**
 * Holds the arguments for one OrderListLazyContent call so that invoke() can run it later as a
 * composable.
 */
class ShopOrderListContent(
    private val modifier: OrderViewModel,
    private val isBottomRefresh: Boolean,
    private val onPreviousPage: () -> Unit,
    private val onNextPage: () -> Unit,
    private val onRefresh: () -> Unit,
    private val orders: LazyPagingItems<ShopOrderInfo>,
    private val onAction: (ShopOrderInfo) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // The fields are passed in order (view model, empty button flag, empty click, no network,
        // retry, items, order click); changed and defaults are not forwarded.
        OrderListLazyContent(
            viewModel = modifier,
            showEmptyButton = isBottomRefresh,
            onEmptyButtonClick = onPreviousPage,
            onNoNetwork = onNextPage,
            onRetry = onRefresh,
            items = orders,
            onOrderClick = onAction,
        )
    }
}
