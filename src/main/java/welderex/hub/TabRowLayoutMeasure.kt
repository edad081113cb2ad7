/*
 * Measure policy for a tab row built with subcomposition. It measures each tab with the incoming
 * constraints, raised to a minimum width. It then adds up the tab widths plus spacing at both ends
 * and uses the tallest tab as the height. Finally it passes the placeables, both sizes, the
 * indicator content, the scroll holder and the selected index to PlacementLambda as the placement
 * block.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

class TabRowLayoutMeasure(
    private val minWidth: Dp,
    private val spacing: Dp,
    private val tabsContent: @Composable () -> Unit,
    private val indicatorLayout: @Composable () -> Unit,
    private val tabState: ScrollHolder,
    private val selectedIndex: Int,
    private val indicator: @Composable (List<CollectionItem>) -> Unit,
    private val changed: Int
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        subcompose: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val minWidthPx = subcompose.run { minWidth.roundToPx() }
        val spacingPx = subcompose.run { spacing.roundToPx() }
        // Assumes the incoming maxWidth is at least minWidthPx, because Constraints does not allow
        // a minimum above its maximum.
        val min = constraints.copy(minWidth = minWidthPx)
        val tabPlaceables = subcompose
            .subcompose(TabPart.Tabs, tabsContent)
            .map { it.measure(min) }
        var totalWidth = 0
        var totalHeight = 0
        // Spacing is added only at the two ends, not between tabs; e.g. 16 px spacing and tabs 100
        // and 120 px wide give 32 + 220 = 252 px.
        totalWidth += 2 * spacingPx
        tabPlaceables.forEach { placeable ->
            totalWidth += placeable.width
            totalHeight = max(totalHeight, placeable.height)
        }
        val layoutHeight = totalHeight
        return subcompose.layout(
            totalWidth,
            totalHeight,
            placementBlock = PlacementLambda(
                spacingPx,
                tabPlaceables,
                subcompose,
                indicatorLayout,
                tabState,
                selectedIndex,
                constraints,
                totalWidth,
                layoutHeight,
                indicator,
                changed
            )
        )
    }
}
