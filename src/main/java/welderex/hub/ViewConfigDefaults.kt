package welderex.hub

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Provides default [ViewConfiguration] values: no maximum fling velocity and a
 * 48dp minimum touch target size.
 */
object ViewConfigDefaults {
    /** Returns [Float.MAX_VALUE], representing no maximum fling velocity cap. */
    val ViewConfiguration.maxFlingVelocity: Float
        get() = Float.MAX_VALUE

    /** Returns a [DpSize] of 48dp x 48dp, the minimum touch target size. */
    val ViewConfiguration.minimumTouchTargetSize: DpSize
        get() = DpSize(48.dp, 48.dp)

    /** Returns the default maximum fling velocity for [configuration]. */
    fun maxFlingVelocityOf(configuration: ViewConfiguration): Float =
        configuration.maxFlingVelocity

    /** Returns the default minimum touch target size for [configuration]. */
    fun minimumTouchTargetSizeOf(configuration: ViewConfiguration): DpSize =
        configuration.minimumTouchTargetSize
}
