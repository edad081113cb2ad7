package com.welderex.lib.ocr.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import welderex.hub.ActionCallback2

/**
 * 在图片上方用手指涂抹的画板，记录每一笔的路径
 */
class DrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private class Stroke(val path: Path, val paint: Paint)

    private val strokes = ArrayList<Stroke>()
    private var currentPath: Path? = null

    /** 画笔宽度（未缩放） */
    var brushSize = 25f
    var brushColor = Color.WHITE
    var brushAlpha = 255
    private var paintScaleFactor = 1f

    /** 是否允许绘图 */
    var drawingEnabled = true

    /** 开始一笔时 onConfirm，结束一笔时 onRetry */
    var actionCallback: ActionCallback2? = null

    /** 是否已有笔画 */
    val hasDrawing: Boolean
        get() = strokes.isNotEmpty()

    /** 图片缩放后画笔按比例变化 */
    fun setPaintScaleFactor(factor: Float) {
        paintScaleFactor = if (factor > 0f) factor else 1f
    }

    fun clear() {
        strokes.clear()
        currentPath = null
        invalidate()
    }

    private fun newPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = brushColor
        alpha = brushAlpha
        strokeWidth = brushSize * paintScaleFactor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (stroke in strokes) {
            canvas.drawPath(stroke.path, stroke.paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drawingEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path().apply { moveTo(event.x, event.y) }
                currentPath = path
                strokes.add(Stroke(path, newPaint()))
                actionCallback?.onConfirm()
            }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                currentPath?.lineTo(event.x, event.y)
                currentPath = null
                actionCallback?.onRetry()
            }
            MotionEvent.ACTION_CANCEL -> {
                currentPath = null
                actionCallback?.onCancel()
            }
        }
        invalidate()
        return true
    }
}
