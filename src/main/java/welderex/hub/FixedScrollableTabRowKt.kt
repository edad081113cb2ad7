/*
 * Draws a horizontally scrollable row of tabs on a colored surface, with each tab at least a
 * minimum width. The composable remembers a scroll state and coroutine scope and builds one
 * measure policy object from them. It hands that policy, along with the tab, divider and indicator
 * content, to a subcompose layout block that measures and places them. The default indicator reads
 * the tab position at the selected index, so that index must fall within the list of positions.
 */
package welderex.hub

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default lower bound on each tab's width, used when no minTabWidth is passed.
 */
val tabMinWidth: Dp = 90.dp

/**
 * A 250 ms tween for float animations with ease-in-out easing.
 */
val tabAnimationSpec: TweenSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)

@Composable
@UiComposable
public fun FixedScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    minTabWidth: Dp = tabMinWidth,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = contentColorFor(containerColor),
    edgePadding: Dp = TabRowDefaults.EdgePadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions: List<TabPosition> ->
        TabRowDefaults.Indicator(
            modifier = TabRowDefaults.tabIndicatorOffset(Modifier, tabPositions[selectedTabIndex])
        )
    },
    divider: @Composable () -> Unit = @Composable {}
    ,
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scroll state and coroutine scope, so one policy instance is reused across
        // recompositions until either of them changes.
        val scrollableTabRowMeasurePolicy = remember<FixedScrollableTabRowMeasurePolicy>(scrollState, coroutineScope) {
            FixedScrollableTabRowMeasurePolicy(scrollState, coroutineScope)
        }
        // Modifier order matters: fill the width, center narrower content, make it scroll
        // horizontally, mark it as one selectable group, then clip drawing to the bounds.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
            measurePolicy = FixedScrollableTabRowMeasureBlock(
                minTabWidth,
                edgePadding,
                tabs,
                divider,
                scrollableTabRowMeasurePolicy,
                selectedTabIndex,
                indicator
            )
        )
    }
}
