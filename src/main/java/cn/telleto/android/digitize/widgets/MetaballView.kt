package cn.telleto.android.digitize.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 加载动画：一个小球在一排圆点间来回移动
 */
class MetaballView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E4504F") }
    private val dotCount = 4
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 4f
        if (radius <= 0f) return
        val gap = (width - radius * 2) / (dotCount - 1).coerceAtLeast(1)
        val cy = height / 2f
        for (i in 0 until dotCount) {
            canvas.drawCircle(radius + gap * i, cy, radius / 2, paint)
        }
        canvas.drawCircle(radius + gap * (dotCount - 1) * fraction, cy, radius, paint)
    }
}
