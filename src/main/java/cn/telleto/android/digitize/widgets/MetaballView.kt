package cn.telleto.android.digitize.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.abs
import kotlin.math.min

/**
 * 加载中的动画：一个小球在一排圆点间来回移动，靠近时圆点变大
 */
class MetaballView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#5ADB00") }
    private val count = 4
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    var ballColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minHeight = (resources.displayMetrics.density * 24).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(minHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(height / 4f, width / (count * 6f))
        if (radius <= 0f) return
        val gap = radius * 4
        val startX = (width - gap * (count - 1)) / 2f
        val cy = height / 2f
        val ballX = startX + gap * (count - 1) * fraction
        for (i in 0 until count) {
            val cx = startX + gap * i
            // 离移动小球越近，圆点越大
            val near = (1f - min(abs(cx - ballX) / gap, 1f))
            canvas.drawCircle(cx, cy, radius * (0.6f + 0.4f * near), paint)
        }
        canvas.drawCircle(ballX, cy, radius * 0.9f, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) animator.start()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 构造期间（未附着）不处理
        if (!isAttachedToWindow) return
        if (visibility == VISIBLE) animator.start() else animator.cancel()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
