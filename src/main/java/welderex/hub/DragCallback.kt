/*
 * Lets ViewDragHelper capture any child for any pointer, while keeping the base clamping on both
 * axes.
 */
package welderex.hub

import android.view.View
import androidx.customview.widget.ViewDragHelper

class DragCallback : ViewDragHelper.Callback() {
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return true
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        // The base Callback returns 0, which pins the view to the parent's left edge; the vertical
        // clamp likewise pins it to the top.
        return super.clampViewPositionHorizontal(child, left, dx)
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return super.clampViewPositionVertical(child, top, dy)
    }
}
