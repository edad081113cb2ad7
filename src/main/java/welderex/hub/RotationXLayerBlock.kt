/*
 * Graphics layer block that sets the layer's rotationX to the value given at construction.
 */
package welderex.hub

import androidx.compose.ui.graphics.GraphicsLayerScope

class RotationXLayerBlock(
    val rotationX: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationX = rotationX
    }
}
