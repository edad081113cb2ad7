/*
 * Nested scroll view that debounces scroll changes: each offset change calls onScrollStarted and
 * re-posts message 1 on a ScrollHandler bound to this view 200 ms ahead, so it arrives only after
 * 200 ms without movement. Detaching drops any pending message.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import welderex.hub.ScrollHandler

class ObservableScrollView : NestedScrollView {
    interface OnScrollStatusListener {
        fun onScrollStarted()
        fun onScrollStopped()
    }

    internal var listener: OnScrollStatusListener? = null
    private val handler: ScrollHandler = ScrollHandler(this)

    constructor(
        context: Context?, attrs: AttributeSet?
    ) : super(context!!, attrs)

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.let {
            // Called on every offset change, not only the first of a burst.
            it.onScrollStarted()
            // Restart the delay after every scroll change
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(1, 200L)
        }
    }

    fun setOnScrollStatusListener(listener: OnScrollStatusListener?) {
        this.listener = listener
    }
}
