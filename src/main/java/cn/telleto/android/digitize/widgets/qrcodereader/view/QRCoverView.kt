package cn.telleto.android.digitize.widgets.qrcodereader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 扫码取景框：框外半透明遮罩，框内四角标记，扫描中时有一条上下移动的扫描线
 */
class QRCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint().apply { color = Color.parseColor("#80000000") }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#5ADB00")
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 3
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#5ADB00")
        strokeWidth = resources.displayMetrics.density * 2
    }
    private val finderRect = RectF()
    private var lineOffset = 0f

    /** 是否显示扫描线动画 */
    var isScanning = true
        set(value) {
            field = value
            invalidate()
        }

    /** 取景框在本视图中的位置 */
    fun getViewFinderRect(): RectF = RectF(finderRect)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = min(w, h) * 0.7f
        val left = (w - side) / 2f
        val top = (h - side) / 2f
        finderRect.set(left, top, left + side, top + side)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = finderRect
        canvas.drawRect(0f, 0f, width.toFloat(), r.top, maskPaint)
        canvas.drawRect(0f, r.bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, r.top, r.left, r.bottom, maskPaint)
        canvas.drawRect(r.right, r.top, width.toFloat(), r.bottom, maskPaint)
        val len = r.width() / 10f
        canvas.drawLine(r.left, r.top, r.left + len, r.top, cornerPaint)
        canvas.drawLine(r.left, r.top, r.left, r.top + len, cornerPaint)
        canvas.drawLine(r.right, r.top, r.right - len, r.top, cornerPaint)
        canvas.drawLine(r.right, r.top, r.right, r.top + len, cornerPaint)
        canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, cornerPaint)
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, cornerPaint)
        canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, cornerPaint)
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, cornerPaint)
        if (isScanning && r.height() > 0) {
            lineOffset = (lineOffset + r.height() / 60f) % r.height()
            val y = r.top + lineOffset
            canvas.drawLine(r.left + len / 2, y, r.right - len / 2, y, linePaint)
            postInvalidateDelayed(16L)
        }
    }
}
