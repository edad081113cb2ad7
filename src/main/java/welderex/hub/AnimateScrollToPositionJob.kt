/*
 * Wraps one suspending call that animates the holder's scroll state to a fixed scroll offset. It
 * must run inside a coroutine and suspends until the animation ends or is cancelled.
 */
package welderex.hub

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * 平滑滚动到指定位置
 * @property scrollHolder ScrollStateHolder
 * @property position Int
 * @constructor
 */
class AnimateScrollToPositionJob(
    private val scrollHolder: ScrollStateHolder,
    private val position: Int
) {

    suspend fun animate() {
        scrollHolder.scrollState.animateScrollTo(
            position,
            // 250 ms，FastOutSlowInEasing（与标签栏动画一致）
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
    }
}
