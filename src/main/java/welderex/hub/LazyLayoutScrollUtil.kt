/*
 * Turns a lazy layout's semantic state into float scroll positions: the pseudo offset plus 100
 * while forward scrolling is possible, or an index-weighted offset.
 */
package welderex.hub

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState

object LazyLayoutScrollUtil {
    fun getPseudoScrollOffsetForward(state: LazyLayoutSemanticState): Float {
        return if (state.canScrollForward) {
            state.pseudoScrollOffset() + 100
        } else {
            state.pseudoScrollOffset()
        }
    }

    fun getPseudoScrollOffsetIndex(state: LazyLayoutSemanticState): Float {
        val scrollOffset = state.firstVisibleItemScrollOffset.toFloat()
        val accuracy = 500
        val firstVisibleItemIndex = state.firstVisibleItemIndex

        // Each index counts 500: index 2 with an offset of 30 gives 1030.
        return scrollOffset + accuracy * firstVisibleItemIndex
    }
}
