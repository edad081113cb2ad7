/*
 * Lets a vertical nested scroll view leave mostly horizontal drags to its children: the down
 * position is saved, and each move is compared against it before the standard interception logic
 * runs.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/** 处理手指滑动冲突(横向和纵向)
 */
class InterceptNestedScrollView : NestedScrollView {
    private var lastTouchX = 0F
    private var lastTouchY = 0F

    constructor(
        context: Context?, attrs: AttributeSet?
    ) : super(context!!, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (100,100) and a move to (130,110) gives 30 > 10, so
                // interception is declined; equal travel falls through to super.
                if (abs(x - lastTouchX) > abs(y - lastTouchY)) {
                    return false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = x
                lastTouchY = y
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
