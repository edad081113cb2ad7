/*
 * Holds fixed enabled, shape, color and border values and exposes each one to Compose as State, so
 * every getter must be read inside composition.
 */
package welderex.hub

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Immutable
class DefaultSelectorProperties(
    private val enabledValue: Boolean,
    private val shapeValue: Shape,
    private val colorValue: Color,
    private val borderValue: BorderStroke?
) : StyleState {
    override val enabled: State<Boolean>
        @Composable get() = rememberUpdatedState(enabledValue)

    override val shape: State<Shape>
        @Composable get() = rememberUpdatedState(shapeValue)

    override val color: State<Color>
        @Composable get() = rememberUpdatedState(colorValue)

    override val border: State<BorderStroke?>
        @Composable get() = rememberUpdatedState(borderValue)
}
