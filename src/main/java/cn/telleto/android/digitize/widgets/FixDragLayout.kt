/*
 * Watches touches on their way to its children. Once a gesture moves far enough along the
 * configured axis, it asks its ancestors not to intercept, so a scrolling parent does not take
 * over the drag. The gesture state in downX, downY and dragging is reset on every ACTION_DOWN.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import kotlin.math.abs

class FixDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val HORIZONTAL = LinearLayout.HORIZONTAL
    val VERTICAL = LinearLayout.VERTICAL

    var orientation = HORIZONTAL

    init {
        attrs?.let {
            val ta =
                context.obtainStyledAttributes(it, R.styleable.FixDragLayout)
            // Reads index 0, the first attribute of the FixDragLayout styleable; if that attribute
            // is absent, HORIZONTAL is used.
            orientation = ta.getInt(0,
                HORIZONTAL)
            ta.recycle()
        }
    }

    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Decided once per gesture and kept until UP or CANCEL. For example, horizontal
                // with a slop of 8: dx 12 and dy 5 give true, while dx 12 and dy 20 give false.
                if (!dragging) {
                    val dx = abs(ev.x - downX)
                    val dy = abs(ev.y - downY)

                    if (orientation == HORIZONTAL) {
                        dragging = (dx > touchSlop && dx > dy)
                    } else if (orientation == VERTICAL) {
                        dragging = (dy > touchSlop && dy > dx)
                    }
                }
                // Sent on every move, so a gesture that never passes the test leaves ancestors
                // free to intercept.
                parent.requestDisallowInterceptTouchEvent(dragging)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The result affects only ancestors; this layout's own interception is left to
        // FrameLayout.
        return super.onInterceptTouchEvent(ev)
    }

}
