/*
 * Builds the item modifier for a lazy staggered grid cell from a mask and a marker argument. Null
 * fade specs turn off fade-in and fade-out, so only position changes animate.
 */
package welderex.hub

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/**
 * Calls [LazyStaggeredGridItemScope.animateItem] with a placement spec only; when bit 0 of [defaultMask] is set,
 * a spring with stiffness 400 is used instead of [spec].
 */
@ExperimentalFoundationApi
fun animateItemPlacementDefault(
    scope: LazyStaggeredGridItemScope,
    modifier: Modifier,
    spec: FiniteAnimationSpec<IntOffset>?,
    defaultMask: Int,
    superMarker: Any?,
): Modifier {
    // Any non-null superMarker fails the call before a modifier is built.
    if (superMarker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateItemPlacement")
    }
    return with(scope) {
        modifier.animateItem(
            fadeInSpec = null,
            fadeOutSpec = null,
            placementSpec =
            if ((defaultMask and 1) != 0) {
                spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)
            } else {
                // With bit 0 clear, a null spec makes the !! throw NullPointerException.
                spec!!
            }
        )
    }

}
