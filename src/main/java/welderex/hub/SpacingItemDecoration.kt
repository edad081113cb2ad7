/*
 * Gives each RecyclerView item equal margins: half the horizontal spacing on the left and right,
 * and half the vertical spacing on the top and bottom. Neighbours therefore sit a full spacing
 * apart, and space exposes the horizontal value.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    /** 条目间距（横向），画廊滚动按它换算当前位置 */
    @JvmField val space: Int = horizontalSpacing

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Integer halves round down, so a spacing of 15 gives 7 per side and a 14-pixel gap. The
        // first and last items also get the half margin on their outer edges.
        outRect.left = horizontalSpacing / 2
        outRect.right = horizontalSpacing / 2
        outRect.top = verticalSpacing / 2
        outRect.bottom = verticalSpacing / 2
    }
}
