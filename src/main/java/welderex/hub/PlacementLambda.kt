/*
 * Places a tab row inside a subcomposed layout. Tabs are laid out left to right from startX and
 * their positions recorded in dp. A divider and an indicator are then subcomposed over the row,
 * and the indicator receives those positions. When the selected index differs from the one stored
 * in scrollHolder, it computes a scroll value that centres that tab and launches the scroll.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.launch

class PlacementLambda(
    private val startX: Int,
    private val placeables: List<Placeable>,
    private val measureScope: SubcomposeMeasureScope,
    private val dividerContent: BiAction<Composer, Int, Unit>,
    private val scrollHolder: ScrollHolder,
    private val selectedIndex: Int,
    private val constraints: Long,
    private val width: IntHolder,
    private val height: IntHolder,
    private val indicatorContent: TriFunction<List<CollectionItem>, Composer, Int, Unit>,
    private val indicatorIndex: Int,
) : UnaryFunction<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        var left = startX
        val rects = ArrayList<CollectionItem>()
        // Captured before the loop, so this equals startX, not the summed tab width.
        val totalWidth = left
        val density = this@PlacementLambda.measureScope

        for (placeable in placeables) {
            with(scope) { placeable.placeRelative(left, 0) }
            val leftDp = with(density) { left.toDp() }
            val widthDp = with(density) { placeable.width.toDp() }
            rects.add(CollectionItem(leftDp, widthDp))
            left += placeable.width
        }

        val measurables = density.subcompose(TabPart.Divider, dividerContent)
        for (measurable in measurables) {
            val constraints = Constraints(constraints)
            val dividerWidth = width.value
            // The divider is forced to exactly width.value wide and sits on the row's bottom edge.
            val placeable = measurable.measure(constraints.copy(
                minWidth = dividerWidth, maxWidth = dividerWidth, minHeight = 0))
            with(scope) { placeable.placeRelative(0, height.value - placeable.height) }
        }

        val snapshots = density.subcompose(TabPart.Indicator, TabRowContentLambda(
            indicatorIndex, rects, indicatorContent))
        for (measurable in snapshots) {
            val placeable = measurable.measure(Constraints.fixed(width.value, height.value))
            with(scope) { placeable.placeRelative(0, 0) }
        }

        val holder = scrollHolder
        if (holder.scrollIndex != selectedIndex) {
            // The stored index updates even when no tab exists at that index, so no scroll is
            // retried until the selection changes.
            holder.scrollIndex = selectedIndex
            val snapshot = rects.getOrNull(selectedIndex)

            if (snapshot != null) {
                val itemViewWidth = rects.last()
                val viewWidth = itemViewWidth.left + itemViewWidth.width
                val offset = totalWidth + with(density) { viewWidth.roundToPx() }

                // Content width minus the maximum scroll gives the viewport width. For example,
                // three 100px tabs from startX 0 give offset 300, and with maxValue 100 the
                // realWidth is 200.
                val realWidth = offset - holder.scrollState.maxValue
                // Centring the tab at index 2 (left 200, width 100) gives 200 - (100 - 50) = 150.
                val centerOffset = with(density) { snapshot.left.roundToPx() } - (realWidth / 2 -
                        with(density) { snapshot.width.roundToPx() } / 2)
                // offset - realWidth equals scrollState.maxValue floored at 0, so the 150 above is
                // clamped to 100, a reachable position.
                val max = if (offset - realWidth < 0) {
                    0
                } else {
                    offset - realWidth
                }
                val finalPosition = centerOffset.coerceIn(0, max)
                val currentPosition = holder.scrollState.value

                if (currentPosition != finalPosition) {
                    holder.coroutineScope.launch(block = ScrollToTargetCoroutine(holder,
                        finalPosition))
                }
            }
        }
    }
}
