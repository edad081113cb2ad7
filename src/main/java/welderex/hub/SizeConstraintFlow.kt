/*
 * Adapts a StateFlow of Compose Size values into a flow of Size2 values. Each collection wraps the
 * downstream collector in a ConstraintCollector, which converts each upstream size and forwards
 * it, or drops it. Because a StateFlow never completes, collect suspends until it is cancelled.
 */
package welderex.hub

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

private class SizeConstraintFlow (private val upstream:  MutableStateFlow<Size>) : Flow<Size2> {
    override suspend fun collect(collector:  FlowCollector<Size2>) {
        val constraintCollector = ConstraintCollector(collector)
        upstream.collect(constraintCollector)
    }

    private class ConstraintCollector(private val downstream: FlowCollector<Size2>) :
        FlowCollector<Size> {
        override suspend fun emit(value: Size) {
            val present = when {
                // An unspecified size is sent as Size2.ZERO rather than dropped.
                value == Size.Unspecified -> Size2.ZERO
                // A size under half a pixel on either side, such as 0.4 x 100, is dropped with no
                // emission. A NaN side also fails this comparison and is dropped, while an
                // infinite side passes.
                !(value.width >= 0.5f && value.height >= 0.5f) -> {
                    return
                }

                else -> {
                    Size2(
                        value.width.run {
                            // Only an infinite side reaches the Undefined branch. Finite sides are
                            // rounded to whole pixels through ImageUtils.roundFloatToInt.
                            if (isFinite() && !isNaN()) {
                                val pixel = ImageUtils.roundFloatToInt(this)
                                Dimension2.Pixel(pixel)
                            } else {
                                Dimension2.Undefined
                            }
                        },
                        value.height.run {
                            if (isFinite() && !isNaN()) {
                                val pixel = ImageUtils.roundFloatToInt(this)
                                Dimension2.Pixel(pixel)
                            } else {
                                Dimension2.Undefined
                            }
                        }
                    )
                }
            }

            downstream.emit(present)
        }
    }
}
