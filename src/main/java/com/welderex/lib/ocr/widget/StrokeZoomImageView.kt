/*
 * Draws a temporary freehand stroke over a zoomable image: touch moves build a smoothed Path,
 * onDraw paints it above the image, and lifting the finger clears it. Move and up events also go
 * on to the parent view, so its own touch handling still runs.
 */
package com.welderex.lib.ocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent

import com.welderex.image.zoom.ui.WelderexZoomImageView

class StrokeZoomImageView : WelderexZoomImageView {
    private val path = Path()
    private val paint = Paint()
    private var lastX = 0f
    private var lastY = 0f

    // 未实现：读取始终返回 null，设置无效果
    var onBitmapCroppedListener: OnBitmapCroppedListener?
        get() = null
        set(value) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.color = Color.BLACK
        paint.strokeWidth = 8f
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    /**
     * Delegates to the three-argument constructor, so the black 8px anti-aliased stroke paint is
     * set up either way.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制手指滑动的轨迹
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // Returning true claims the gesture so later move and up events are delivered
                // here.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Uses the previous point as control and the midpoint to the new point as end to
                // smooth the line: last (0,0) and now (10,20) ends the curve at (5,10).
                path.quadTo(lastX, lastY, (event.x + lastX) / 2, (event.y + lastY) / 2)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                path.reset()
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnBitmapCroppedListener {

    }
}
