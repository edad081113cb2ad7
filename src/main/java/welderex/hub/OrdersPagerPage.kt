package welderex.hub

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.welderex.shop.pojo.ShopOrderInfo

/**
 * 订单列表的一页：按页序取 OrderListScreen 收集的三个分页列表；三页共用刷新回调，空列表按钮去商城，确认收货后刷新。
 */
@Composable
fun OrdersPagerContent(
    page: Int,
    viewModel: OrderViewModel,
    onRetry: () -> Unit,
    onCustomerClick: (() -> Unit)?,
    allPagingItems: LazyPagingItems<ShopOrderInfo>,
    pendingPayPagingItems: LazyPagingItems<ShopOrderInfo>,
    pendingShipmentPagingItems: LazyPagingItems<ShopOrderInfo>,
    goShopClick: () -> Unit
) {
    val items = when (page) {
        0 -> allPagingItems
        1 -> pendingPayPagingItems
        else -> pendingShipmentPagingItems
    }
    OrderListLazyContent(
        viewModel = viewModel,
        showEmptyButton = true,
        onEmptyButtonClick = goShopClick,
        onNoNetwork = onRetry,
        onRetry = onRetry,
        items = items,
        onOrderClick = ShopOrderClickHandler(viewModel, onRetry)
    )
}
