/*
 * Static helpers for Compose pointer input. Some call into or query a PointerInputModifierNode.
 * Others are default versions of PointerInputScope members that either return fixed values or
 * forward unit conversions to DensityDefaults and FontScalingDefaults. The public padding and
 * intercept wrappers route through the default* functions, so changing a default also changes what
 * those wrappers return or do.
 */
package welderex.hub

import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpRect

object PointerInputUtils {
    /**
     * Returns false whatever the node's state.
     */
    fun isPointerInputActive(node: PointerInputModifierNode): Boolean {
        return false
    }

    fun cancelPointerInput(node: PointerInputModifierNode) {
        node.onCancelPointerInput()
    }
    /**
     * Behaves the same as cancelPointerInput, since both only call onCancelPointerInput.
     */
    fun resetPointerInput(node: PointerInputModifierNode) {
        node.onCancelPointerInput()
    }

    /**
     * Returns false for every node.
     */
    fun isPointerInputPending(node: PointerInputModifierNode): Boolean {
        return false
    }

    /** Default implementations of [PointerInputScope] members; density conversions go to shared helpers. */

    @JvmStatic
    fun defaultExtendedTouchPadding(scope: PointerInputScope): Size = Size.Zero

    @JvmStatic
    fun defaultInterceptOutOfBoundsChildEvents(scope: PointerInputScope): Boolean = false

    /**
     * Ignores intercept, so interceptOutOfBoundsChildEvents still returns false after a set.
     */
    @JvmStatic
    fun defaultSetInterceptOutOfBoundsChildEvents(scope: PointerInputScope, intercept: Boolean) {
    }

    /**
     * Yields Size.Zero, so no padding is added around the bounds for touch.
     */
    @JvmStatic
    fun extendedTouchPadding(scope: PointerInputScope): Size = defaultExtendedTouchPadding(scope)

    @JvmStatic
    fun interceptOutOfBoundsChildEvents(scope: PointerInputScope): Boolean =
        defaultInterceptOutOfBoundsChildEvents(scope)

    @JvmStatic
    fun roundTextUnitToPx(scope: PointerInputScope, value: Long): Int =
        DensityDefaults.roundTextUnitToPx(scope, value)

    @JvmStatic
    fun roundDpToPx(scope: PointerInputScope, value: Float): Int =
        DensityDefaults.roundDpToPx(scope, value)

    @JvmStatic
    fun setInterceptOutOfBoundsChildEvents(scope: PointerInputScope, intercept: Boolean) {
        defaultSetInterceptOutOfBoundsChildEvents(scope, intercept)
    }

    /**
     * The text-unit-to-dp and dp-to-sp conversions go through FontScalingDefaults. All other
     * conversions go through DensityDefaults.
     */
    @JvmStatic
    fun textUnitToDp(scope: PointerInputScope, value: Long): Float =
        FontScalingDefaults.textUnitToDp(scope, value)

    @JvmStatic
    fun floatToDp(scope: PointerInputScope, value: Float): Float =
        DensityDefaults.floatToDp(scope, value)

    @JvmStatic
    fun intToDp(scope: PointerInputScope, value: Int): Float =
        DensityDefaults.intToDp(scope, value)

    /**
     * Sizes and text units travel here as raw Long values, not as Size, DpSize or TextUnit
     * objects.
     */
    @JvmStatic
    fun sizeToDpSize(scope: PointerInputScope, value: Long): Long =
        DensityDefaults.sizeToDpSize(scope, value)

    @JvmStatic
    fun textUnitToPx(scope: PointerInputScope, value: Long): Float =
        DensityDefaults.textUnitToPx(scope, value)

    @JvmStatic
    fun dpToPx(scope: PointerInputScope, value: Float): Float =
        DensityDefaults.dpToPx(scope, value)

    @JvmStatic
    fun dpRectToRect(scope: PointerInputScope, rect: DpRect): Rect =
        DensityDefaults.dpRectToRect(scope, rect)

    @JvmStatic
    fun dpSizeToSize(scope: PointerInputScope, value: Long): Long =
        DensityDefaults.dpSizeToSize(scope, value)

    /**
     * Returns a Long, the raw sp form, rather than a Float like the dp conversions.
     */
    @JvmStatic
    fun dpToSp(scope: PointerInputScope, value: Float): Long =
        FontScalingDefaults.dpToSp(scope, value)

    @JvmStatic
    fun floatToSp(scope: PointerInputScope, value: Float): Long =
        DensityDefaults.floatToSp(scope, value)

    @JvmStatic
    fun intToSp(scope: PointerInputScope, value: Int): Long =
        DensityDefaults.intToSp(scope, value)
}
