/*
 * Lets a view wrapper report its size as a width and a height dimension, with the view's padding
 * removed when includesPadding() is true. For each axis, computeSize tries the layout params first
 * and the laid-out size second. It gives up when neither value is positive after padding.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup

interface MeasurableView<T: View>: HttpCallback3 {

    val view: T

    fun includesPadding(): Boolean

    class Sizer {
        companion object {

            fun <T: View> computeSize(h: MeasurableView<T>): Size2? {
                // A view with no layout params counts as MATCH_PARENT, which is negative, so the
                // laid-out width is used instead. For example, a width of 300 with padding 10 + 10
                // gives Pixel(280), and WRAP_CONTENT gives Undefined.
                val w0 = h.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                val w1 = h.view.width
                val ps = if (h.includesPadding()) h.view.paddingLeft + h.view.paddingRight else 0
                // If either axis resolves to null, the whole result is null. This happens, for
                // instance, when the view has not been laid out yet and its width is 0.
                var w = when(w0) {
                    ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension2.Undefined
                    else -> {
                        when {
                            w0 - ps > 0 -> Dimension2.Pixel(w0 - ps)
                            w1 - ps > 0 -> Dimension2.Pixel(w1 - ps)
                            else -> null
                        }
                    }
                } ?: return null

                // Height follows the same rules as width, using top and bottom padding.
                val h0 = h.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                val h1 = h.view.height
                val vps = if (h.includesPadding()) h.view.paddingTop + h.view.paddingBottom else 0
                val hVal = when(h0) {
                    ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension2.Undefined
                    else -> {
                        when {
                            h0 - vps > 0 -> Dimension2.Pixel(h0 - vps)
                            h1 - vps > 0 -> Dimension2.Pixel(h1 - vps)
                            else -> null
                        }
                    }
                } ?: return null
                return Size2(w, hVal)
            }
        }
    }
}
