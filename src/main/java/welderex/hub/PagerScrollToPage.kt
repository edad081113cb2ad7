package welderex.hub

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun PagerState.animateToPage(
    page: Int,
) {
    // Suspends until the animated scroll to the page has finished.
    this.animateScrollToPage(page)
}
