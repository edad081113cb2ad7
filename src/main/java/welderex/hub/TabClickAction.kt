package welderex.hub

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 点击 tab：pager 以动画滚动到该页 */
class TabClickAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = PagerScrollToPage(pagerState, index))
    }
}
