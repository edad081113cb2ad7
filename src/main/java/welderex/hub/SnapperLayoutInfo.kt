/*
 * Declares the layout queries that a snapping fling depends on: item count and current index, the
 * item to snap to, whether scrolling is possible in each direction, and a target index computed
 * from a decay spec, velocity and offset.
 */
package welderex.hub

import androidx.compose.animation.core.DecayAnimationSpec

import dev.chrisbanes.snapper.ExperimentalSnapperApi

@ExperimentalSnapperApi
abstract class SnapperLayoutInfo {

    abstract val itemCount: Int

    abstract val currentIndex: Int

    abstract fun reset()

    abstract fun getClosestIndex(index: Int): Int

    abstract val snapInfo: LayoutItemInfo?

    abstract val canScrollForward: Boolean

    abstract val canScrollBackward: Boolean

    abstract fun computeFlingTarget(
        decayAnimationSpec: DecayAnimationSpec<Float>,
        velocity: Float,
        offset: Float
    ): Int
}
