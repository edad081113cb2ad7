/*
 * Gives every RecyclerView item the same left and right inset; the top and bottom insets stay
 * untouched.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 列表间隔装饰类
 */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adjacent items each add their inset, so in a horizontal list a spacing of 8 leaves a 16
        // gap between items.
        outRect.left = spacing
        outRect.right = spacing
    }
}
