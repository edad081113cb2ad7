/*
 * An item decoration that leaves every offset at zero. On each offset pass it posts a
 * PositionUpdate to the RecyclerView, passing the view, its adapter position, the item count and
 * the decoration itself. It also replaces the view's click listener with an empty one. The
 * decoration exposes positionListener, lastPosition and pendingPosition as mutable state.
 * applyLayoutMargins sets margins and size on a RecyclerView child, reassigning layoutParams only
 * when a value actually differs.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2() : RecyclerView.ItemDecoration() {
    val spacingPx = 50

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // 获取当前item位置和总item数量
        val position = parent.getChildAdapterPosition(view)
        // adapter!! throws if the RecyclerView has no adapter. The position can be NO_POSITION for
        // a view without a current adapter position.
        val itemCount = parent.adapter!!.itemCount
        parent.post(PositionUpdate(parent, this, view, position, itemCount))


        // 点击事件不做处理
        view.setOnClickListener {
        }

    }

    var positionListener: OnPositionListener? = null

    var lastPosition: Int = 0
    var pendingPosition: Int = 0

    interface OnPositionListener {
        fun onPositionChanged(position: Int)
    }

    companion object {
        @JvmStatic
        fun applyLayoutMargins(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            width: Int,
            height: Int
        ) {
            // The cast requires the view to be a RecyclerView child. Reassigning layoutParams
            // requests a layout, so it is done once and only when a margin, width or height
            // changed.
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            var hasChanges = false

            if (!(layoutParams.leftMargin == left &&
                        layoutParams.topMargin == top &&
                        layoutParams.rightMargin == right &&
                        layoutParams.bottomMargin == bottom)) {
                layoutParams.setMargins(left, top, right, bottom)
                hasChanges = true
            }

            if (layoutParams.width != width) {
                layoutParams.width = width
                hasChanges = true
            }
            if (layoutParams.height != height) {
                layoutParams.height = height
                hasChanges = true
            }

            if (hasChanges) {
                view.layoutParams = layoutParams
            }
        }
    }
}
