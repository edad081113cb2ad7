/*
 * Nested scroll view that reports each new top offset to an optional listener and does not
 * auto-scroll toward focused children.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class NoChildAutoScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    interface OnScrollListener {
        fun onScrolled(y: Int)
    }

    private var listener: OnScrollListener? = null

    fun setListener(l: OnScrollListener?) {
        listener = l
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrolled(t)
    }

    /**
     * A zero delta leaves the scroll position unchanged when a child gains focus or requests a
     * rectangle on screen.
     */
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        return 0
    }
}
