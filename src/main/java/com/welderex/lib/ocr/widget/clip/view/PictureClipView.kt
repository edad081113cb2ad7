package com.welderex.lib.ocr.widget.clip.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * 拍照后的裁剪视图：图片按比例居中显示，用户拖动裁剪框的边角或整体选择区域。
 * 坐标：imageRect、clipRect 为视图坐标，matrix 把图片映射到 imageRect。
 */
class PictureClipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 原图，reset 时恢复 */
    lateinit var orgBitmap: Bitmap

    /** 当前显示的图片（旋转后会替换） */
    lateinit var bitmap: Bitmap

    @JvmField
    var bitmapWidth = 0

    @JvmField
    var bitmapHeight = 0

    /** 图片到视图的显示矩阵 */
    @JvmField
    val matrix = Matrix()

    /** 旋转等临时变换 */
    val bitmapMatrix = Matrix()

    /** 图片在视图中的区域 */
    val imageRect = RectF()

    /** 裁剪框 */
    val clipRect = RectF()

    // 与 imageRect、clipRect 为同一对象（Java 调用方使用的名字）
    @JvmField
    val imageBounds: RectF = imageRect

    @JvmField
    val clipBounds: RectF = clipRect

    /** 顶部、底部留给按钮的空间（px） */
    var topOffset = 0
    var bottomOffset = 0

    // 图片在剩余空间中的竖直位置，0 靠上，0.5 居中
    private var gravityRatio = 0.5f

    // updateImageRect 之后裁剪框需要跟随的缩放
    private val pendingScale = Matrix()

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f * resources.displayMetrics.density
    }
    private val touchSlop = 24f * resources.displayMetrics.density
    private val minClipSize = 48f * resources.displayMetrics.density

    fun setGravityRatio(ratio: Float) {
        gravityRatio = ratio.coerceIn(0f, 1f)
    }

    fun setBitmapResource(source: Bitmap) {
        orgBitmap = source
        bitmap = source
        bitmapWidth = source.width
        bitmapHeight = source.height
        matrix.reset()
        if (width > 0 && height > 0) {
            fitBitmap()
            updateBounds()
        }
        postInvalidate()
    }

    private fun hasBitmap() = this::bitmap.isInitialized

    /** 显示区域（去掉上下留白） */
    private fun availableRect() = RectF(0f, topOffset.toFloat(), width.toFloat(), (height - bottomOffset).toFloat())

    /** 按比例把图片放进显示区域 */
    fun fitBitmap() {
        if (!hasBitmap() || bitmapWidth <= 0 || bitmapHeight <= 0) return
        val area = availableRect()
        val scale = min(area.width() / bitmapWidth, area.height() / bitmapHeight)
        val w = bitmapWidth * scale
        val h = bitmapHeight * scale
        val left = area.left + (area.width() - w) / 2f
        val top = area.top + (area.height() - h) * gravityRatio
        matrix.setRectToRect(
            RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()),
            RectF(left, top, left + w, top + h),
            Matrix.ScaleToFit.FILL
        )
    }

    /** 按当前矩阵计算图片区域，裁剪框为整张图 */
    fun updateBounds() {
        imageRect.set(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
        matrix.mapRect(imageRect)
        clipRect.set(imageRect)
    }

    /** 图片区域超出显示区域时按比例缩小并移回中间 */
    fun updateImageRect() {
        pendingScale.reset()
        if (imageRect.isEmpty) return
        val area = availableRect()
        val scale = min(1f, min(area.width() / imageRect.width(), area.height() / imageRect.height()))
        val w = imageRect.width() * scale
        val h = imageRect.height() * scale
        val left = area.left + (area.width() - w) / 2f
        val top = area.top + (area.height() - h) * gravityRatio
        val target = RectF(left, top, left + w, top + h)
        pendingScale.setRectToRect(RectF(imageRect), target, Matrix.ScaleToFit.FILL)
        imageRect.set(target)
    }

    /** 裁剪框跟随图片区域变化，并限制在图片内 */
    fun updateClipRect() {
        pendingScale.mapRect(clipRect)
        pendingScale.reset()
        if (clipRect.isEmpty || !clipRect.intersect(imageRect)) {
            clipRect.set(imageRect)
        }
    }

    /** 让矩阵把图片映射到 imageRect */
    fun updateDisplayMatrix() {
        matrix.setRectToRect(
            RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()),
            imageRect,
            Matrix.ScaleToFit.FILL
        )
    }

    /** 逆时针旋转 90 度 */
    fun rotate() {
        if (!hasBitmap()) return
        bitmapMatrix.reset()
        bitmapMatrix.setRotate(-90f, clipRect.centerX(), clipRect.centerY())
        bitmapMatrix.mapRect(imageRect)
        bitmapMatrix.mapRect(clipRect)
        val rotate = Matrix().apply { setRotate(-90f) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, rotate, true)
        bitmap = rotated
        bitmapWidth = rotated.width
        bitmapHeight = rotated.height
        updateImageRect()
        updateClipRect()
        updateDisplayMatrix()
        postInvalidate()
    }

    /** 恢复原图和整图裁剪框 */
    fun reset() {
        if (!this::orgBitmap.isInitialized) return
        bitmap = orgBitmap
        bitmapWidth = orgBitmap.width
        bitmapHeight = orgBitmap.height
        matrix.reset()
        fitBitmap()
        updateBounds()
        updateClipRect()
        postInvalidate()
    }

    /**
     * cropEnabled 为 false 时返回整张图；否则返回裁剪框内的部分
     */
    fun crop(cropEnabled: Boolean): Bitmap? {
        if (!hasBitmap()) return null
        if (!cropEnabled) return bitmap
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return bitmap
        val r = RectF(clipRect)
        inverse.mapRect(r)
        val left = r.left.toInt().coerceIn(0, bitmapWidth - 1)
        val top = r.top.toInt().coerceIn(0, bitmapHeight - 1)
        val w = r.width().toInt().coerceIn(1, bitmapWidth - left)
        val h = r.height().toInt().coerceIn(1, bitmapHeight - top)
        return Bitmap.createBitmap(bitmap, left, top, w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (hasBitmap()) {
            fitBitmap()
            updateBounds()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasBitmap()) return
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        // 裁剪框外的部分变暗
        canvas.drawRect(0f, 0f, width.toFloat(), clipRect.top, maskPaint)
        canvas.drawRect(0f, clipRect.bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, clipRect.top, clipRect.left, clipRect.bottom, maskPaint)
        canvas.drawRect(clipRect.right, clipRect.top, width.toFloat(), clipRect.bottom, maskPaint)
        canvas.drawRect(clipRect, framePaint)
        val c = minClipSize / 2f
        with(clipRect) {
            canvas.drawLine(left, top, left + c, top, cornerPaint)
            canvas.drawLine(left, top, left, top + c, cornerPaint)
            canvas.drawLine(right, top, right - c, top, cornerPaint)
            canvas.drawLine(right, top, right, top + c, cornerPaint)
            canvas.drawLine(left, bottom, left + c, bottom, cornerPaint)
            canvas.drawLine(left, bottom, left, bottom - c, cornerPaint)
            canvas.drawLine(right, bottom, right - c, bottom, cornerPaint)
            canvas.drawLine(right, bottom, right, bottom - c, cornerPaint)
        }
    }

    // 拖动的边：左、上、右、下；全部为 true 时移动整个框
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    private var lastX = 0f
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!hasBitmap()) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragLeft = abs(x - clipRect.left) < touchSlop
                dragRight = abs(x - clipRect.right) < touchSlop
                dragTop = abs(y - clipRect.top) < touchSlop
                dragBottom = abs(y - clipRect.bottom) < touchSlop
                if (!dragLeft && !dragRight && !dragTop && !dragBottom) {
                    if (!clipRect.contains(x, y)) return false
                    dragLeft = true; dragTop = true; dragRight = true; dragBottom = true
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                lastX = x
                lastY = y
                if (dragLeft && dragTop && dragRight && dragBottom) {
                    // 整体移动，不超出图片
                    val mx = dx.coerceIn(imageRect.left - clipRect.left, imageRect.right - clipRect.right)
                    val my = dy.coerceIn(imageRect.top - clipRect.top, imageRect.bottom - clipRect.bottom)
                    clipRect.offset(mx, my)
                } else {
                    if (dragLeft) clipRect.left = (clipRect.left + dx).coerceIn(imageRect.left, clipRect.right - minClipSize)
                    if (dragRight) clipRect.right = (clipRect.right + dx).coerceIn(clipRect.left + minClipSize, imageRect.right)
                    if (dragTop) clipRect.top = (clipRect.top + dy).coerceIn(imageRect.top, clipRect.bottom - minClipSize)
                    if (dragBottom) clipRect.bottom = (clipRect.bottom + dy).coerceIn(clipRect.top + minClipSize, imageRect.bottom)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragLeft = false; dragTop = false; dragRight = false; dragBottom = false
            }
        }
        return true
    }
}
