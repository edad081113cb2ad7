/*
 * Recycler view that shares drag gestures with a scrollable parent. On down it claims the gesture.
 * On each move it compares horizontal and vertical travel from the down point, and keeps the claim
 * only while the list can still scroll along the dominant axis in the dragged direction. Up and
 * cancel release the claim, and every event still reaches normal RecyclerView handling.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewAtViewPager2 : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var lastDownX = 0
    private var lastDownY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = ev.x.toInt()
                lastDownY = ev.y.toInt()

                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Let the parent intercept only when this view can't scroll in the dominant direction
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                val xDiff = abs(x - lastDownX)
                val yDiff = abs(y - lastDownY)
                // The direction is the reversed travel: dragging left from x 200 to 150 asks
                // canScrollHorizontally(50), toward the end of the list. Equal travel counts as
                // vertical.
                val can = if (xDiff > yDiff) {
                    canScrollHorizontally(lastDownX - x)
                } else {
                    canScrollVertically(lastDownY - y)
                }
                parent.requestDisallowInterceptTouchEvent(can)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
