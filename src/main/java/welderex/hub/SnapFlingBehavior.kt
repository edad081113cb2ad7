/*
 * Adapts a LazyListState to the SnapperLayoutInfo contract so a snapping fling can pick its target
 * item. The snap item is the last visible item that has not passed its snap offset, held in
 * derived state that follows the list's layout info. getClosestIndex turns an item index into its
 * pixel distance from the snap position, measuring visible items directly and estimating others
 * from averageItemSize. computeFlingTarget combines those distances with the fling's decay
 * distance and converts the result into a whole number of item steps.
 */
package welderex.hub

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import kotlin.math.abs
import kotlin.math.roundToInt

@ExperimentalSnapperApi
class SnapFlingBehavior(
    private val listState: LazyListState,
    private val snapOffsetFunction: SnapperLayoutInfo.(item: LayoutItemInfo) -> Int
) : SnapperLayoutInfo() {

    override fun getItemCount(): Int = listState.layoutInfo.totalItemsCount

    override fun canScrollForward(): Boolean {
        // True while items exist beyond the last visible one, or while the last visible item ends
        // past the viewport end less the trailing content padding.
        return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.run {
            (index < listState.layoutInfo.totalItemsCount - 1) || (offset + size) > currentIndex
        } ?: false
    }

    override fun canScrollBackward(): Boolean {
        return listState.layoutInfo.visibleItemsInfo.firstOrNull()?.run {
            // Backward scrolling is possible if an earlier item exists or the first visible item
            // starts before the viewport start.
            index > 0 || offset < 0
        } ?: false
    }

    /**
     * Despite its name this is a pixel position: the viewport end less its trailing content
     * padding, used by canScrollForward.
     */
    override val currentIndex: Int
        get() = with(listState.layoutInfo) {
            viewportEndOffset - afterContentPadding
        }

    // Last visible item whose offset has not passed its snap offset
    private val targetItem by derivedStateOf {
        // derivedStateOf recomputes this only when the layout info it reads changes, so repeated
        // snapInfo reads reuse the result.
        listState.layoutInfo.visibleItemsInfo
            .asSequence()
            .map(::LazyListLayoutItemInfo)
            .lastOrNull { it.offset <= snapOffsetFunction(it) }
    }

    override val snapInfo: LayoutItemInfo?
        get() = targetItem

    /**
     * Nothing is cached apart from the derived state, so there is nothing to clear.
     */
    override fun reset() {
        // No-op
    }

    override fun computeFlingTarget(
        flingDecay: DecayAnimationSpec<Float>,
        velocity: Float,
        offsetBound: Float
    ): Int {
        // Return -1 if we don't have a snap target
        val item = snapInfo ?: return -1

        // When no average size can be measured, averageItemSize returns -1 and the fling stays on
        // the snap item.
        val itemSize = averageItemSize()

        if (itemSize <= 0) {
            return item.index
        }

        // These hold pixel distances to the snap position, not indices. The floor distance is at
        // most 0 because the snap item has not passed its snap offset.
        val floorIndex = getClosestIndex(item.index)
        val ceilIndex = getClosestIndex(item.index + 1)

        if (abs(velocity) < 0.5f) {
            // If the fling has not enough velocity, we'll either just return the current item's
            // floor or ceil index
            val closestIndex =
                if (abs(floorIndex) < abs(ceilIndex)) item.index else item.index + 1
            // For example, floor -30 and ceil 80 keep the snap item, while floor -60 and ceil 50
            // pick the next one; the result is clamped to the list.
            return closestIndex.coerceIn(0, listState.layoutInfo.totalItemsCount - 1)
        }

        // This is the distance the fling would travel if left to decay, limited to offsetBound in
        // either direction.
        val decayOffset = flingDecay.calculateTargetValue(
            initialValue = 0f,
            initialVelocity = velocity
        ).coerceIn(
            -offsetBound, offsetBound
        )

        // Flinging backward may not end past the ceil item, flinging forward not before the floor item
        val targetOffset = if (velocity < 0) {
            (decayOffset + ceilIndex).coerceAtMost(0f)
        } else {
            (decayOffset + floorIndex).coerceAtLeast(0f)
        }

        // Counts item steps from the floor position to the target. For example, with item size
        // 100, floor -30 and forward decay 240, the target is 210, and (210 + 30) / 100 = 2.4
        // rounds to 2 steps ahead.
        val steppedOffset =
            (targetOffset / itemSize.toDouble() - floorIndex / itemSize.toDouble()).roundToInt()

        return (item.index + steppedOffset).coerceIn(0, listState.layoutInfo.totalItemsCount - 1)
    }

    /**
     * The result is the item's start offset minus its snap offset, negative once the item has
     * passed the snap position.
     */
    override fun getClosestIndex(index: Int): Int {
        // first try to return on-screen items, resolving any item's offset on the bounds given
        listState.layoutInfo.visibleItemsInfo
            .asSequence()
            .map(::LazyListLayoutItemInfo)
            .firstOrNull { it.index == index }
            ?.let { return it.offset - snapOffsetFunction(it) }

        // If item isn't on-screen, calculate offset based on current info
        val snapInfo = snapInfo ?: return 0

        // For example, with snap item 4 at offset -20, snap offset 0 and average size 110, index 7
        // is estimated at -20 + 330 = 310.
        val itemDiff = index - snapInfo.index
        val stepOffset = (averageItemSize() * itemDiff).roundToInt()
        return snapInfo.offset + stepOffset - snapOffsetFunction(snapInfo)
    }

    /**
     * Estimates one item's size plus spacing from the visible items. It returns -1 when nothing is
     * visible or the covered span is zero.
     */
    fun averageItemSize(): Float {
        val layoutInfo = listState.layoutInfo
        if (layoutInfo.visibleItemsInfo.isEmpty()) return -1f

        val minOffset = layoutInfo.visibleItemsInfo.minByOrNull { it.offset }?.offset
            ?: return -1f
        val maxOffsetItem =
            layoutInfo.visibleItemsInfo.maxByOrNull { it.offset + it.size } ?: return -1f

        val boundsSize = maxOffsetItem.offset + maxOffsetItem.size - minOffset
        if (boundsSize == 0) return -1f
        // The gap is measured between the first two visible items only. The span already holds one
        // gap fewer than the item count, so one gap is added.
        val spacing = if (layoutInfo.visibleItemsInfo.size < 2) {
            0
        } else {
            val first = layoutInfo.visibleItemsInfo[0]
            val second = layoutInfo.visibleItemsInfo[1]
            second.offset - (first.offset + first.size)
        }

        // For example, three 100 px items with 10 px gaps at 0, 110 and 220 give a span of 320;
        // adding 10 and dividing by 3 gives 110.
        return (boundsSize + spacing) / layoutInfo.visibleItemsInfo.size.toFloat()
    }
}
