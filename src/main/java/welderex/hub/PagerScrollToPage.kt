/*
 * Holds a PagerState and a target page so that the animated scroll can be passed to a coroutine
 * launcher as a ready-made suspend block.
 */
package welderex.hub

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** 协程块：pager 以动画滚动到指定页 */
class PagerScrollToPage(private val pagerState: PagerState, private val page: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
