/*
 * Supplies a remembered snapping fling behavior for a lazy list, recreated only when the list
 * state or the snap offset function changes; centerOffset is the default. snapPosition returns its
 * resource unchanged.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.chrisbanes.snapper.ExperimentalSnapperApi

object SnapFlingProvider : ResourceTranscoder {
    @Composable
    @ExperimentalSnapperApi
    fun rememberSnapFlingBehavior(
        lazyListState: LazyListState,
        snapOffsetFunction: Function2<*, *, *>? = SnapLayoutHolder.centerOffset
    ): SnapFlingBehavior {
        return remember(lazyListState, snapOffsetFunction) {
            SnapFlingBehavior(lazyListState, snapOffsetFunction)
        }
    }

    override fun snapPosition(resource: LoadData, options: Options): LoadData? {
        return resource
    }
}
