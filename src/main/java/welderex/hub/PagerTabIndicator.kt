/*
 * Draws the pager's tab indicator: a rounded bar 2dp high and 28dp wide in the theme divider
 * colour. The bar is centred in a Row placed with tabIndicatorOffset at the TabBounds entry for
 * the pager's current page. Because pagerState.currentPage is read during composition, the
 * indicator recomposes when the page changes. tabPositions must hold an entry for every page
 * index, or the lookup throws.
 */
package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import welderex.hub.TabIndicatorDefaults.tabIndicatorOffset

@Composable
fun PagerTabIndicator(pagerState: PagerState, tabPositions: List<TabBounds>) {
    Row(
        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(
            Modifier
                .height(2.dp)
                .width(28.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(ThemeColors2.colorDivider))
    }
}
