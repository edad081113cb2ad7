/*
 * Small Compose layout helpers: relativeOffset converts both coordinates into the lookahead scope
 * and returns where the child's origin lies in the container's lookahead space, and placeNothing
 * places nothing.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.Placeable

object LayoutPositionUtils {
    @ExperimentalComposeUiApi
    fun LookaheadScope.relativeOffset(container: LayoutCoordinates, child: LayoutCoordinates) =
        toLookaheadCoordinates(container).localPositionOf(
            toLookaheadCoordinates(child),
            Offset.Zero
        )

    // Intentionally does nothing.
    @ExperimentalComposeUiApi
    fun Placeable.PlacementScope.placeNothing(
    ) {
    }
}
