/*
 * A pass-through layout modifier that records the latest incoming constraints in a state flow so a
 * suspending caller can wait for them. It measures its child with those constraints unchanged and
 * places it at the origin, sized exactly as measured.
 */
package welderex.hub

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal class ConstraintsModifier : ResultCallback3, LayoutModifier {
    private val constraintsFlow = MutableStateFlow(ConstraintsDefaults.zeroConstraints)

    override suspend fun onResult() = ConstraintsFlowAdapter(constraintsFlow).first()

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Set on every measure pass before the child is measured; a StateFlow does not re-emit a
        // value equal to its current one.
        constraintsFlow.value = constraints
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
