/*
 * Draws audio levels as a row of vertically centered rounded bars, one per entry of levels, each
 * value taken as a fraction of the view height.
 */
package com.welderex.lib.ocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Speech音频波动
 */
class VisualizerView : View {
    internal val paint = Paint()
    var levels: FloatArray

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.color = Color.parseColor("#FF991D")
        paint.strokeWidth = 1f
        levels = FloatArray(30)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 宽度按 30 等分，每格绘制半宽的柱形
        val barWidth = width / 30
        for (i in levels.indices) {
            var barHeight = levels[i] * height
            // Keeps silent bars visible at 2px; a level of 0.5 in a 100px tall view gives a 50px
            // bar from y 25 to 75.
            if (barHeight < 2) {
                barHeight = 2f
            }
            val left = i * barWidth.toFloat()
            val top = (height - barHeight) / 2
            canvas.drawRoundRect(
                left,
                top,
                left + barWidth / 2,
                top + barHeight,
                16f,
                16f,
                paint
            )
        }
    }
}
