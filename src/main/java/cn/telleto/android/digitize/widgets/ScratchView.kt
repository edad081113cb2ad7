package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 刮刮卡：蒙层盖住下面的内容，手指擦除蒙层；擦除比例达到 maxPercent 时回调完成
 */
class ScratchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 擦除回调：onEraseProgress(progress) 擦除百分比变化，onEraseComplete(view) 达到最大比例
     */
    interface EraseStatusListener {
        fun onEraseProgress(progress: Int)
        fun onEraseComplete(sv: ScratchView)
    }

    @JvmField
    var maskBitmap: Bitmap? = null

    @JvmField
    var maskCanvas: Canvas? = null

    @JvmField
    val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D0D0D0") }

    // 是否已擦除完成
    @JvmField
    var isCompleted: Boolean = false

    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
    }
    private val erasePath = Path()
    private var lastX = 0f
    private var lastY = 0f
    private var maxPercent = 50
    private var percent = 0
    private var listener: EraseStatusListener? = null

    fun setMaxPercent(percent: Int) {
        maxPercent = percent.coerceIn(1, 100)
    }

    fun setEraseStatusListener(listener: EraseStatusListener?) {
        this.listener = listener
    }

    /**
     * 按 width x height 重建蒙层并铺满
     */
    fun resetMask(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            maskCanvas = Canvas(it)
            maskCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        }
    }

    /**
     * 重置擦除进度
     */
    fun resetProgress() {
        percent = 0
        erasePath.reset()
    }

    /**
     * 蒙层重新铺满后调用
     */
    fun onMaskReset() {
        isCompleted = false
        resetProgress()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (maskBitmap == null) resetMask(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isCompleted || maskCanvas == null) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                erasePath.reset()
                erasePath.moveTo(x, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                erasePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
                maskCanvas?.drawPath(erasePath, erasePaint)
            }
            MotionEvent.ACTION_UP -> {
                maskCanvas?.drawPath(erasePath, erasePaint)
                erasePath.reset()
                updatePercent()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    // 抽样统计已擦除（透明）像素的比例
    private fun updatePercent() {
        val bitmap = maskBitmap ?: return
        val step = 8
        var total = 0
        var cleared = 0
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) cleared++
                x += step
            }
            y += step
        }
        if (total == 0) return
        percent = cleared * 100 / total
        listener?.onEraseProgress(percent)
        if (percent >= maxPercent && !isCompleted) {
            isCompleted = true
            listener?.onEraseComplete(this)
        }
    }
}
