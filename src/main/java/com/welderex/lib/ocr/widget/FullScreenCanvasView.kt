/*
 * Displays one bitmap centred in the view at a zoom factor that pinch gestures change between 0.1
 * and 3. setBackgroundBitmap picks an initial fit scale and requests layout. onMeasure then sizes
 * the view to the bitmap's pixel size, and onDraw recomputes left and top on every frame to centre
 * the scaled image. Touch events record drag offsets and are also passed to a
 * ScaleGestureDetector, whose listener updates scaleFactor and redraws. getScaledBitmap returns a
 * copy at the current scale.
 */
package com.welderex.lib.ocr.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.welderex.log.api.WelderexLogApi
import kotlin.math.max
import kotlin.math.min

class FullScreenCanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val path = Path()
    private val matrix = Matrix()
    private var backgroundBitmap: Bitmap? = null
    /**
     * Current zoom. It is multiplied by each pinch step and clamped in onScale, and assigned
     * directly by setBackgroundBitmap.
     */
    var scaleFactor = 1f
    private val scaleDetector: ScaleGestureDetector
    /**
     * True between onScaleBegin and onScaleEnd, that is, while a pinch is in progress.
     */
    var scaling: Boolean = false
    var moveStartX = 0F

    var moveStartY = 0F
    var moveAmountX = 0F

    var moveAmountY = 0F
    init {
        scaleFactor = 1f
        scaleDetector =
            ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Example: a factor of 2.5 and a pinch step of 1.4 give 3.5, which is clamped
                    // to 3.0. A factor of 0.12 and a step of 0.5 give 0.06, which is clamped to
                    // 0.1.
                    scaleFactor *= detector.scaleFactor
                    scaleFactor = max(0.1f, min(scaleFactor, 3.0f))
                    WelderexLogApi.error("FullScreenCanvasView","scaleFactor:$scaleFactor")
                    invalidate()
                    return true
                }
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    scaling = true
                    return true
                }
                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    scaling = false
                    super.onScaleEnd(detector)
                }
            })
    }
    val paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 8f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    /**
     * Written by onDraw, so they hold the offsets of the last frame drawn with a bitmap, and 0
     * before that.
     */
    var left: Float = 0f
    var top: Float = 0f

    /** 图片绘制的左、上偏移（同 left / top），触摸点换算到图片坐标时减去 */
    fun getOffsetLeft(): Float = left

    fun getOffsetTop(): Float = top
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(moveAmountX,moveAmountY)
        canvas.restore()
        backgroundBitmap?.let { bitmap ->
            val viewWidth = width
            val viewHeight = height
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            // Example: a 1000x500 bitmap at scale 0.5 in a 600x400 view becomes 500x250, so left =
            // 50 and top = 75. A bitmap scaled larger than the view gets negative offsets and
            // extends past the edges.
            val newWidth = (bitmapWidth * scaleFactor)
            val newHeight = (bitmapHeight * scaleFactor)
            // Center the scaled bitmap inside the view
            left = (viewWidth - newWidth) / 2f
            top = (viewHeight - newHeight) / 2f
            // toInt truncates toward zero, so a fractional offset can shift an edge by up to one
            // pixel.
            val dstRect = Rect(
                left.toInt(), top.toInt(),
                (left + newWidth).toInt(), (top + newHeight).toInt()
            )
            // The whole source bitmap is scaled into dstRect.
            canvas.drawBitmap(bitmap, Rect(0, 0, bitmapWidth, bitmapHeight), dstRect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs. The view is sized to the unscaled bitmap, or 0x0 when there
        // is none.
        val viewWidth = backgroundBitmap?.width?:0
        val scaleWidth = viewWidth
        setMeasuredDimension(scaleWidth, backgroundBitmap?.height?:0);
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
    /**
     * Requires setBackgroundBitmap to have been called, because the !! throws otherwise. Example:
     * 800x600 at scale 0.5 yields a new 400x300 bitmap. Sizes are truncated, and a size that
     * truncates to 0 makes createScaledBitmap throw.
     */
    fun getScaledBitmap(): Bitmap {
        val width = backgroundBitmap!!.width
        val height = backgroundBitmap!!.height
        val scaleWidth = width * scaleFactor
        val scaleHeight = height * scaleFactor
        return Bitmap.createScaledBitmap(backgroundBitmap!!, scaleWidth.toInt(), scaleHeight.toInt(), true)
    }
    /**
     * DOWN stores the start point and MOVE stores the offset from it, so the move amount is
     * relative to the latest press and does not add up across drags. Every event also goes to the
     * scale detector, and returning true keeps the view receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.actionMasked){
            MotionEvent.ACTION_DOWN->{
                moveStartX=event.x
                moveStartY=event.y
            }
            MotionEvent.ACTION_MOVE->{
                moveAmountX = event.x - moveStartX
                moveAmountY = event.y - moveStartY
            }
        }

        scaleDetector.onTouchEvent(event)

        return true
    }
    /** 清除之前的绘制和移动 */
    fun clear() {
        // Resets the path and the offsets, but leaves scaleFactor and the bitmap unchanged.
        path.reset()
        moveAmountX = 0F
        moveAmountY = 0F
        invalidate()
    }

    fun setBackgroundBitmap(bitmap: Bitmap) {
        backgroundBitmap = bitmap
        val viewWidth = width
        val viewHeight = height
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // The scale fits the whole bitmap inside the view: 1200x800 in 600x600 gives min(0.5,
        // 0.75) = 0.5. Before layout, width and height are 0; onMeasure then sizes the view to the
        // bitmap, so the scale is 1.
        val widthScale = viewWidth.toFloat() / bitmapWidth
        val heightScale = viewHeight.toFloat() / bitmapHeight
        scaleFactor = if (viewWidth == 0 || viewHeight == 0) 1f else min(widthScale, heightScale)
        // 尺寸随图片而定，换图后重新测量并重绘
        requestLayout()
        invalidate()
    }
}
