/*
 * Spaces the items of a two-column grid: the horizontal gap is split between neighbouring columns,
 * outer edges get none, and the first row has no top gap.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    private val spanCount = 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With horizontalSpacing 20, position 0 gets left 0 and right 10, position 1 gets left 10
        // and right 0, so the columns are 20 apart.
        outRect.left = if (position % spanCount == 0) 0 else horizontalSpacing / 2
        outRect.right = if ((position + 1) % spanCount == 0) 0 else horizontalSpacing / 2
        // The top half of one row adds to the bottom half of the row above to give the full
        // vertical gap.
        outRect.top = if (position >= spanCount) verticalSpacing / 2 else 0
        outRect.bottom = verticalSpacing / 2
    }
}
