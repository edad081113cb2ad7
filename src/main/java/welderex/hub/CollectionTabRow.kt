package welderex.hub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 收藏夹页签栏：可滚动的页签，指示器左右留 indicatorPadding */
@Composable
fun CollectionTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Dp = 0.dp,
    containerColor: Color = Color.Transparent,
    indicatorPadding: Dp = 0.dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = containerColor,
        edgePadding = edgePadding,
        indicator = { tabPositions ->
            Box(Modifier.padding(horizontal = indicatorPadding)) { indicator(tabPositions) }
        },
        divider = divider,
        tabs = tabs
    )
}
