/*
 * Shows a three-tab header above a horizontal pager, with a short red bar under the active tab.
 * One remembered PagerState links the two: the tab row reads its current page, swiping changes it,
 * and tab clicks hand it to TabClickAction with a composition-bound coroutine scope. The caller's
 * pageContent draws each page.
 */
package welderex.hub

import welderex.hub.ThemeColors.redColor
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalOrderPager(pageContent: @Composable PagerScope.(Int) -> Unit) {
    // Three fixed labels, one per page; pageCount below reads tabs.size, so the pager has exactly
    // three pages.
    val tabs = (1..3).map {
        when (it) {
            1 -> "全部"
            2 -> "待发货"
            3 -> "待收货"
            else -> ""
        }
    }
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // Bound to this composition, so coroutines started from tab clicks are cancelled when the
    // pager leaves the UI.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Selection follows pagerState.currentPage, so swiping the pager also moves the
        // highlighted tab and its indicator.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.White,
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                ) {
                    // An 18dp by 2dp rounded red bar centred at the bottom of the selected tab's
                    // slot, so it is narrower than the tab itself.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(1.5.dp))
                            .background(redColor)
                            .height(2.dp)
                            .width(18.dp)
                            .align(Alignment.BottomCenter),
                    )
                }
            },
        ) {
            tabs.forEachIndexed { index, title ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // clickable is applied before padding, so the 8dp padding is part of the tap
                    // target; each click builds its action with this tab's index.
                    Text(
                        modifier = Modifier
                            .clickable(onClick = TabClickAction(coroutineScope, pagerState, index))
                            .align(Alignment.Center)
                            .padding(8.dp),
                        text = title,
                    )
                }
            }
        }
        // Uses the same pagerState as the tab row; pageContent is called with each page's index,
        // pages spaced 8dp apart.
        HorizontalPager(
            state = pagerState,
            pageSpacing = 8.dp,
            pageContent = pageContent,
        )
    }
}
