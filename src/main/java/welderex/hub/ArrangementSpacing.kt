package welderex.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing helpers for arrangements; both yield no spacing.
 */
object ArrangementSpacing {

    fun Arrangement.HorizontalOrVertical.zeroSpacing(): Dp = 0.dp

    /**
     * Delegates to zeroSpacing, so both helpers stay 0.dp; the receiver is not used.
     */
    fun Arrangement.HorizontalOrVertical.defaultSpacing(): Dp = zeroSpacing()

}
