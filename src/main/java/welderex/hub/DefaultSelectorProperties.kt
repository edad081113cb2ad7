package welderex.hub

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Each getter wraps its field in rememberUpdatedState, so a composable holding the State sees new
 * values after recomposition without restarting.
 */
@Immutable
class DefaultSelectorProperties(
    val enabled: Boolean,
    val shape: Shape,
    val color: Color,
    val border: BorderStroke?
) : StyleState {
    @Composable
    override fun enabledState(): State<Boolean> = rememberUpdatedState(enabled)

    @Composable
    override fun shapeState(): State<Shape> = rememberUpdatedState(shape)

    @Composable
    override fun colorState(): State<Color> = rememberUpdatedState(color)

    @Composable
    override fun borderState(): State<BorderStroke?> = rememberUpdatedState(border)
}
