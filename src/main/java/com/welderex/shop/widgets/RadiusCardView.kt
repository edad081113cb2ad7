/*
 * A CardView whose own drawing is clipped to a rounded rectangle with a separate radius per
 * corner. Radii are read once from XML attributes at construction, and CardView's uniform radius
 * is zeroed. Each onDraw builds the clip path from the current drawing bounds before CardView
 * draws.
 */
package com.welderex.shop.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@StabilityInferred(parameters = 0)
class RadiusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    private val clipPath = Path()

    init {
        setRadius(0f) // 禁用 CardView 原始圆角
        context.obtainStyledAttributes(attrs, roundedCornerAttrs).apply {
            // The getDimension indices are positions in roundedCornerAttrs: 0 bottom-left, 1
            // bottom-right, 2 top-left, 3 top-right. A missing attribute gives 0, which leaves a
            // square corner.
            topLeftRadius = getDimension(2, 0f)
            topRightRadius = getDimension(3, 0f)
            bottomRightRadius = getDimension(1, 0f)
            bottomLeftRadius = getDimension(0, 0f)
            recycle()
        }

        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun getRectF(): RectF {
        val rect = Rect()
        getDrawingRect(rect)
        return RectF(rect)
    }

    override fun onDraw(canvas: Canvas) {
        // getDrawingRect includes the scroll offset, so the clip follows scrolled content.
        val roundF = getRectF()
        // 设置四周圆角半径
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )

        // 每次绘制前清空路径，避免圆角矩形不断累积
        clipPath.reset()
        // addRoundRect reads radii as x,y pairs clockwise from top-left, so a topLeftRadius of 12
        // becomes the first pair (12, 12) and gives a circular corner.
        clipPath.addRoundRect(roundF, radii, Path.Direction.CW)
        // Clipping before super.onDraw limits what CardView draws to the rounded shape.
        canvas.clipPath(clipPath, Region.Op.INTERSECT)
        super.onDraw(canvas)
    }

    private companion object {
        // 与 ModuleLoaderUtil.roundedCornerAttrs 相同（按属性 id 升序）
        val roundedCornerAttrs = intArrayOf(
            R.attr.bottomLeftRadius,
            R.attr.bottomRightRadius,
            R.attr.topLeftRadius,
            R.attr.topRightRadius
        )
    }
}
