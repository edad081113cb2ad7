package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * 圆环下载进度：progress 取值 0~100
 */
class AppCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@AppCircleProgressBar.strokeWidth
        color = Color.parseColor("#E5E5E5")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@AppCircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#E4504F")
    }
    private val rect = RectF()

    @set:JvmName("setProgressValue")
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    fun setProgress(value: Int) {
        progress = value
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(rect, 0f, 360f, false, backgroundPaint)
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
