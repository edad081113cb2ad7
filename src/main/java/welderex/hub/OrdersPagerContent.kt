/*
 * Renders one page of a three-page order pager. The page index picks which paging list (items,
 * items1 or items2) an OrderPageList shows and which click handler renders its rows. All pages
 * share the repository for paging and the loading flag, and the same pull-refresh, load-more and
 * load-complete callbacks; every handler also receives onSecondTab.
 */
package welderex.hub

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.welderex.shop.pojo.ShopOrderInfo

internal class OrdersPagerContent(
    private val shopRepository: ShopRepository,
    private val onFirstTab: () -> Unit,
    private val onSecondTab: () -> Unit,
    private val onThirdTab: () -> Unit,
    private val items: LazyPagingItems<ShopOrderInfo>,
    private val page: Int,
    private val items1: LazyPagingItems<ShopOrderInfo>,
    private val items2: LazyPagingItems<ShopOrderInfo>
) {

    @Composable
    operator fun invoke(scope: PagerScope, pageIndex: Int) {
        // Any index outside 0 to 2 emits nothing.
        when (pageIndex) {
            // Only the first page wraps onSecondTab in a LoadMoreAction. It is remembered with
            // onSecondTab as the key, so the same wrapper survives recomposition until that
            // callback changes.
            0 -> OrderPageList(
                paging = shopRepository,
                loading = shopRepository.isLoading,
                onPullRefresh = onFirstTab,
                onLoadMore = remember(onSecondTab) { LoadMoreAction(onSecondTab) },
                onLoadComplete = onThirdTab,
                lazyItems = items,
                renderItem = FirstTabOrderClickHandler(shopRepository, onSecondTab)
            )
            1 -> OrderPageList(
                paging = shopRepository,
                loading = shopRepository.isLoading,
                onPullRefresh = onFirstTab,
                onLoadMore = onSecondTab,
                onLoadComplete = onThirdTab,
                lazyItems = items1,
                renderItem = SecondTabOrderClickHandler(shopRepository, onSecondTab)
            )
            2 -> OrderPageList(
                paging = shopRepository,
                loading = shopRepository.isLoading,
                onPullRefresh = onFirstTab,
                onLoadMore = onSecondTab,
                onLoadComplete = onThirdTab,
                lazyItems = items2,
                renderItem = ShopOrderClickHandler(
                    shopRepository,
                    onSecondTab
                )
            )
        }
    }

}
