/*
 * Builds a tab-indicator Modifier whose width and horizontal offset each animate toward the values
 * in offsets over 250 ms with FastOutSlowInEasing. Because the values come from animateDpAsState,
 * the Modifier must be built during composition. A new target restarts the tween from the current
 * animated value.
 */
package welderex.hub

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 滑动过程中，Indicator所占的宽度和偏移动画
 *
 */
class TabIndicatorOffsetModifier(
    val offsets: CollectionItem
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // left animates toward offsets.width and sets the indicator width below. right animates
        // toward offsets.left and becomes the x offset.
        val left by animateDpAsState(
            targetValue = offsets.width,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )
        val right by animateDpAsState(
            targetValue = offsets.left,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        // wrapContentSize(BottomStart) anchors the indicator at the bottom-left, so the x offset
        // is measured from the tab row's left edge.
        return modifier
            // Make this layout the full width of the tab row and then clip so we show from our
            // left offset, for our width specified.
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = right, y = 0.dp)
            .width(left)
    }
}
