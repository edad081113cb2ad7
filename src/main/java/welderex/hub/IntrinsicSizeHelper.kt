/*
 * Answers intrinsic width and height queries for a MultiContentMeasurePolicy by running the
 * policy's own measure pass. Each of the four functions wraps every child of every content group
 * in a DefaultIntrinsicMeasurable tagged Min or Max and Width or Height, so a child reports that
 * intrinsic size when measured. The given cross-axis size is the only bound passed in, and the
 * resulting layout's width or height is returned. The four functions differ only in those two tags
 * and in which axis is bounded.
 */
package welderex.hub

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastMap

// Derives intrinsic sizes by measuring wrapped measurables with the policy
internal object IntrinsicSizeHelper {
    /**
     * The height h becomes maxHeight and the width stays unbounded by the Constraints defaults, so
     * the policy's reported width is its min intrinsic width at that height.
     */
    fun minIntrinsicWidth(
        measurePolicy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<List<IntrinsicMeasurable>>,
        h: Int
    ) = with(measurePolicy) {
        // Wraps the caller's scope together with its layout direction, so the policy measures in
        // the caller's environment.
        IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        ).measure(
            measurables.fastMap {
                // The nested map keeps the group structure; for example, [[a, b], [c]] becomes
                // three wrapped children in the same two groups.
                it.fastMap { nodeIntrinsicMeasurable ->
                    DefaultIntrinsicMeasurable(
                        nodeIntrinsicMeasurable,
                        IntrinsicMinMax.Min,
                        IntrinsicWidthHeight.Width
                    )
                }
            },
            Constraints(maxHeight = h)
        )
    }.width

    /**
     * Same as minIntrinsicWidth on the other axis: w bounds maxWidth, height is unbounded and the
     * measured height is returned.
     */
    fun minIntrinsicHeight(
        measurePolicy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<List<IntrinsicMeasurable>>,
        w: Int
    ) = with(measurePolicy) {
        IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        ).measure(
            measurables.fastMap {
                it.fastMap { nodeIntrinsicMeasurable ->
                    DefaultIntrinsicMeasurable(
                        nodeIntrinsicMeasurable,
                        IntrinsicMinMax.Min,
                        IntrinsicWidthHeight.Height
                    )
                }
            },
            Constraints(maxWidth = w)
        )
    }.height

    /**
     * Like minIntrinsicHeight, but children are tagged Max, so each reports its max intrinsic
     * height for the width it is given.
     */
    fun maxIntrinsicHeight(
        measurePolicy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<List<IntrinsicMeasurable>>,
        w: Int
    ) = with(measurePolicy) {
        IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        ).measure(
            measurables.fastMap {
                it.fastMap { nodeIntrinsicMeasurable ->
                    DefaultIntrinsicMeasurable(
                        nodeIntrinsicMeasurable,
                        IntrinsicMinMax.Max,
                        IntrinsicWidthHeight.Height
                    )
                }
            },
            Constraints(maxWidth = w)
        )
    }.height

    /**
     * Max counterpart of minIntrinsicWidth: h bounds maxHeight and each child reports its max
     * intrinsic width.
     */
    fun maxIntrinsicWidth(
        measurePolicy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        measurables: List<List<IntrinsicMeasurable>>,
        h: Int
    ) = with(measurePolicy) {
        IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        ).measure(
            measurables.fastMap {
                it.fastMap { nodeIntrinsicMeasurable ->
                    DefaultIntrinsicMeasurable(
                        nodeIntrinsicMeasurable,
                        IntrinsicMinMax.Max,
                        IntrinsicWidthHeight.Width
                    )
                }
            },
            Constraints(maxHeight = h)
        )
    }.width
}
