/*
 * Animates the owner's scroll state to targetIndex over 250 ms with FastOutSlowInEasing, and run
 * must be called from a coroutine.
 */
package welderex.hub

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

class ScrollToTargetCoroutine(
    private val owner: ScrollHolder,
    private val targetIndex: Int
) {

    suspend fun run() {
        owner.scrollState.animateScrollTo(targetIndex, tween(durationMillis = 250, easing = FastOutSlowInEasing))
    }
}
