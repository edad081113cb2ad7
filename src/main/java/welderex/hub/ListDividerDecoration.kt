/*
 * Draws a divider drawable under each visible RecyclerView child, spanning the parent's width
 * between its left and right padding. onDraw and onDrawOver run the same loop, so each divider is
 * painted once before the item views are drawn and once over them.
 */
package welderex.hub

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decoration instance; both draw methods use it with !!, so they need it to be
     * non-null.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.list_line_divider
    )

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height; e.g. child bottom 200, margin 8 and height 2 give top
            // 208 and bottom 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

    /**
     * Uses the same geometry as onDraw, but runs after the children are drawn, so the divider
     * lands on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }
}
