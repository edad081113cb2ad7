package cn.telleto.android.digitize.widgets.signaturepad.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 手写板：手指书写笔画，每写完一笔回调一次
 */
class SignaturePad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 书写回调：onStrokeEnd() 一笔写完，onStrokeStart() 开始书写，onClear() 清空
     */
    interface OnSignedListener {
        fun onStrokeEnd()
        fun onStrokeStart()
        fun onClear()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
    }
    private val path = Path()
    private var signatureBitmap: Bitmap? = null
    private var signatureCanvas: Canvas? = null
    private var listener: OnSignedListener? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
    }

    /**
     * 清空书写内容
     */
    fun clear() {
        path.reset()
        signatureBitmap?.eraseColor(Color.TRANSPARENT)
        invalidate()
        listener?.onClear()
    }

    /**
     * 当前书写内容（透明背景），未布局时返回 null
     */
    fun getSignatureBitmap(): Bitmap? {
        ensureBitmap()
        return signatureBitmap
    }

    /**
     * 以 bitmap 替换当前书写内容
     */
    fun setSignatureBitmap(bitmap: Bitmap?) {
        ensureBitmap()
        val target = signatureBitmap ?: return
        target.eraseColor(Color.TRANSPARENT)
        if (bitmap != null) {
            signatureCanvas?.drawBitmap(bitmap, null, android.graphics.Rect(0, 0, target.width, target.height), null)
        }
        path.reset()
        invalidate()
    }

    private fun ensureBitmap() {
        val old = signatureBitmap
        if ((old == null || old.width != width || old.height != height) && width > 0 && height > 0) {
            signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                signatureCanvas = Canvas(it).apply { old?.let { o -> drawBitmap(o, 0f, 0f, null) } }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
                listener?.onStrokeStart()
            }
            MotionEvent.ACTION_MOVE -> {
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                ensureBitmap()
                signatureCanvas?.drawPath(path, paint)
                path.reset()
                listener?.onStrokeEnd()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        signatureBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }
}
