/*
 * Draws one row of a wheel picker. The row is tilted around its X axis and faded by how far it
 * sits from the snap position, measured in row heights of the visible viewport.
 */
package welderex.hub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.DpSize
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import kotlin.math.absoluteValue

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun LazyItemScope.WheelPickerItemContent(
    listState: LazyListState,
    snapFling: SnapFlingBehavior,
    visibleCount: Int,
    itemSize: DpSize,
    index: Int,
    content: @Composable LazyItemScope.(Int) -> Unit
) {

    // 每次距离出现改变 就计算旋转角度
    val rotationLayoutInfo = remember {
        derivedStateOf { listState.layoutInfo }
    }
    // Distance is divided by one row's height and multiplied by -20. A 500 px viewport with 5
    // visible rows gives 100 px rows, so a distance of 50 turns the row -10 degrees. A NaN result,
    // such as from 0/0, becomes 0.
    val degrees = (snapFling.distanceToIndex(index) /
        (rotationLayoutInfo.value.viewportSize.height / visibleCount.toFloat()) * -20f)
        .let { if (it.isNaN()) 0f else it }

    val heightDp = itemSize.height / visibleCount

    val alphaLayoutInfo = remember {
        derivedStateOf { listState.layoutInfo }
    }
    val heightPx = alphaLayoutInfo.value.viewportSize.height / visibleCount.toFloat()

    Box(
        modifier = Modifier
            .height(heightDp)
            .width(itemSize.width)
            .alpha(
                // 计算显示在这个范围内透明度
                when (val offset = snapFling.distanceToIndex(index).absoluteValue) {
                    in 0..heightPx.toInt() -> 1.2f - offset / heightPx
                    else -> 0.2f
                }
            )
            .graphicsLayer {
                rotationX = degrees
            },
        contentAlignment = Alignment.Center
    ) {
        content(index)
    }

}
