/*
 * Top-level helpers over ScrollableState: both can-scroll checks return true for any state, the
 * check versions forward to them, and scroll hands the priority and block to the state's own
 * scroll.
 */
package welderex.hub

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState

fun canScrollForward(state: ScrollableState): Boolean = true
fun canScrollBackward(state: ScrollableState): Boolean = true
fun checkCanScrollForward(state: ScrollableState): Boolean = canScrollForward(state)
fun checkCanScrollBackward(state: ScrollableState): Boolean = canScrollBackward(state)
suspend fun scroll(
    state: ScrollableState,
    priority: MutatePriority = MutatePriority.Default,
    block: suspend ScrollScope.() -> Unit
) {
    state.scroll(priority, block)
}
