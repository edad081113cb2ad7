/*
 * A RecyclerView that stops intercepting touches while two or more fingers are down, so
 * multi-finger gestures reach its children and do not start a list scroll, and that stores the
 * latest pointer count in a public field.
 */
package cn.telleto.android.digitize.module.pdf

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PdfRecyclerView : RecyclerView {

    var touchPointerCount = 0


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    /**
     * A multi-pointer event returns false before the default logic runs, so the children keep the
     * gesture. ACTION_DOWN starts a new gesture and resets touchPointerCount to its count, and
     * then the normal interception applies.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when {
            e.pointerCount >= 2 -> {
                touchPointerCount = e.pointerCount
                return false
            }
            e.action == MotionEvent.ACTION_DOWN -> {
                touchPointerCount = e.pointerCount
            }
        }
        return super.onInterceptTouchEvent(e)
    }

}
