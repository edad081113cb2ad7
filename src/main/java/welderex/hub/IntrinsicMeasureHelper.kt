/*
 * Computes a layout's intrinsic sizes by running its MeasurePolicy's normal measure on wrapped
 * children. Each public method hands its arguments to the matching private extension. Each
 * extension wraps every child in a DefaultIntrinsicMeasurable tagged Min or Max and Width or
 * Height. It then measures them in an IntrinsicsMeasureScope that keeps the caller's layout
 * direction. The one size the caller gives becomes the only bounded maximum, and the method
 * returns the height or width of the measure result.
 */
package welderex.hub

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

internal object IntrinsicMeasureHelper {
    fun maxHeight(
        policy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        list: MutableList<IntrinsicMeasurable>,
        width: Int
    ) = policy.intrinsicMaxHeight(scope, list, width)

    fun maxWidth(
        policy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        list: MutableList<IntrinsicMeasurable>,
        height: Int
    ) = policy.intrinsicMaxWidth(scope, list, height)

    fun minHeight(
        policy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        list: MutableList<IntrinsicMeasurable>,
        width: Int
    ) = policy.intrinsicMinHeight(scope, list, width)
    fun minWidth(
        policy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int
    ) = policy.intrinsicMinWidth(scope, list, height)

    /**
     * For width 200 the constraints are minWidth 0, maxWidth 200, minHeight 0 and an unbounded
     * maxHeight, and the answer is the measured height.
     */
    private fun MeasurePolicy.intrinsicMaxHeight(
        scope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        // Wrapping makes each child answer the policy's measure call with its intrinsic size of
        // the tagged kind, instead of a real layout pass.
        val mappedChild = ArrayList<DefaultIntrinsicMeasurable>(list.size)
        for (i in list.indices) {
            mappedChild += DefaultIntrinsicMeasurable(
                list[i],
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Height
            )
        }
        // The scope keeps the caller's layout direction, so right-to-left layouts get the same
        // intrinsic answers as when they are really measured.
        val measured = IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            mappedChild,
            Constraints(maxWidth = width)
        )
        return measured.height
    }

    /**
     * The given height bounds only maxHeight, and the width is left open.
     */
    private fun MeasurePolicy.intrinsicMaxWidth(
        scope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val mappedChild = ArrayList<DefaultIntrinsicMeasurable>(list.size)
        for (i in list.indices) {
            mappedChild += DefaultIntrinsicMeasurable(
                list[i],
                IntrinsicMinMax.Max,
                IntrinsicWidthHeight.Width
            )
        }
        val measured = IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            mappedChild,
            Constraints(maxHeight = height)
        )
        return measured.width
    }

    /**
     * Matches intrinsicMaxHeight except that children report minimum heights, so the result is the
     * least height that fits within the width.
     */
    private fun MeasurePolicy.intrinsicMinHeight(
        scope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val mappedChild = ArrayList<DefaultIntrinsicMeasurable>(list.size)
        for (i in list.indices) {
            mappedChild += DefaultIntrinsicMeasurable(
                list[i],
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Height
            )
        }
        val measured = IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            mappedChild,
            Constraints(maxWidth = width)
        )
        return measured.height
    }

    /**
     * Children report minimum widths under a height bound, and the result is the measured width.
     */
    private fun MeasurePolicy.intrinsicMinWidth(
        scope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val mappedChild = ArrayList<DefaultIntrinsicMeasurable>(list.size)
        for (i in list.indices) {
            mappedChild += DefaultIntrinsicMeasurable(
                list[i],
                IntrinsicMinMax.Min,
                IntrinsicWidthHeight.Width
            )
        }
        val measured = IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            mappedChild,
            Constraints(maxHeight = height)
        )
        return measured.width
    }
}
