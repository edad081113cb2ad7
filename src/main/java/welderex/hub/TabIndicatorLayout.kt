/*
 * The placement block for a scrollable tab row. It places the tabs side by side from startX, then
 * a divider along the bottom, then an indicator over the whole container, and finally scrolls
 * toward the selected tab. Each tab's offset and width are collected in dp as it is placed and
 * handed to the indicator content, so the indicator is composed only after every tab has a
 * position. The holder's pendingScrollIndex is shared across layout passes, so a scroll is started
 * at most once per change of selectedIndex.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.launch
import kotlin.math.max

// 内容布局
class TabIndicatorLayout(
    val startX: Int,
    val placeables: List<Placeable>,
    val measureScope: SubcomposeMeasureScope,
    val dividerContent: @Composable (() -> Unit),
    val scrollHolder: ScrollStateHolder,
    val selectedIndex: Int,
    val constraints: Constraints,
    val indicatorSize: IntHolder,
    val containerSize: IntHolder,
    val indicatorContent: @Composable (List<TabPosition2>) -> Unit,
    val selectedTab: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val placementScope = p1 as Placeable.PlacementScope

        // Running pixel total of the widths placed so far; for example, widths 80 and 120 put the
        // tabs at startX and startX+80.
        var left = 0

        // 测量和放置Tab
        val tabPositions = mutableListOf<TabPosition2>()
        placeables.forEach {
            with(placementScope) {
                it.placeRelative(
                    x = startX + left,
                    y = 0
                )
            }

            // Positions are stored in dp for indicatorContent and converted back to pixels with
            // roundToPx further down.
            val offset = with(measureScope) { (startX + left).toDp() }
            val width = with(measureScope) { it.width.toDp() }
            tabPositions.add(
                TabPosition2(
                    left = offset,
                    width = width
                )
            )

            left += it.width
        }

        // 测量和放置分割线
        measureScope.subcompose(
            TabIndicatorPart.Divider,
            dividerContent
        ).forEach { measurable ->
            val placeable = measurable.measure(
                constraints.copy(
                    minWidth = indicatorSize.value,
                    maxWidth = indicatorSize.value,
                    minHeight = 0
                )
            )
            with(placementScope) {
                placeable.placeRelative(
                    x = 0,
                    y = containerSize.value - placeable.height
                )
            }
        }

        // 测量和放置选中滑块
        measureScope.subcompose(
            TabIndicatorPart.Indicator,
            {
                indicatorContent(
                    tabPositions
                )
            }
        ).forEach { measurable ->
            val placeable = measurable.measure(
                Constraints.fixed(
                    width = indicatorSize.value,
                    height = containerSize.value
                )
            )
            // The indicator is measured to exactly indicatorSize by containerSize and placed at
            // the origin; it positions itself using the tab list it received.
            with(placementScope) {
                placeable.placeRelative(
                    x = 0,
                    y = 0
                )
            }
        }

        // 自动滚动TabRow
        if (scrollHolder.pendingScrollIndex != selectedIndex) {
            // Recorded before the lookup, so an out-of-range index, for which getOrNull gives
            // null, is also not retried on later passes.
            scrollHolder.pendingScrollIndex = selectedIndex
            val holder = scrollHolder
            tabPositions.getOrNull(selectedIndex)
                ?.also { tabPosition ->
                    val currentItem = with(measureScope) { tabPosition.left.roundToPx() }
                    val currentWidth = with(measureScope) { tabPosition.width.roundToPx() }
                    // Right edge of the last tab plus startX; last() cannot fail here because
                    // getOrNull already found an entry.
                    val totalRowWidth = tabPositions.last().let {
                        with(measureScope) { (it.left + it.width).roundToPx() }
                    } + startX
                    // Worked example: five 100px tabs with startX 0 give totalRowWidth 500. With
                    // maxValue 200, maxScroll is 300. For index 3, position = 300 - (150 - 50) =
                    // 200.
                    val maxScroll = totalRowWidth - holder
                        .scrollState.maxValue
                    val position = currentItem -
                            (maxScroll / 2 - currentWidth / 2)

                    // The upper bound totalRowWidth - maxScroll works out to scrollState.maxValue,
                    // floored at 0, so the example target stays at 200.
                    val newValue = position.coerceIn(
                        0,
                        max(
                            0,
                            totalRowWidth - maxScroll
                        )
                    )
                    // The animation job is launched only when the target differs from the current
                    // scroll value, so a repeated layout at the same offset starts nothing.
                    if (holder.scrollState.value != newValue) {

                        holder.coroutineScope.launch(
                            block = AnimateScrollToPositionJob(
                                holder,
                                newValue,
                                null
                            )
                        )
                    }
                }
        }
    }
}
