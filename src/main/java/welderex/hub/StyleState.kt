/*
 * Style of a component as Compose State values for enabled flag, shape, color and optional border,
 * each getter callable only from composable code.
 */
package welderex.hub

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

interface StyleState {
    @get:Composable
    val enabled: State<Boolean>

    @get:Composable
    val shape: State<Shape>

    @get:Composable
    val color: State<Color>

    @get:Composable
    val border: State<BorderStroke?>
}
