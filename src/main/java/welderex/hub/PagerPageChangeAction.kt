/*
 * Reports the target page to onPageChanged first, then launches PagerScrollToPage in scope. This
 * means the callback runs before the pager starts scrolling.
 */
package welderex.hub

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 滚动页面到指定页面的操作
 */
class PagerPageChangeAction(
    private val onPageChanged: (Int) -> Unit,
    private val page: Int,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function0<Unit> {
    override fun invoke() {
        // pager 响应，更新选中项
        onPageChanged(page)
        // 滚动到指定页面
        scope.launch(
            block = PagerScrollToPage(pagerState, page)
        )
    }
}
