/*
 * Paints each labelled OCR text block as a filled box with one line of text over it. setTextBlocks
 * fills empty labels by joining the wordLabels entries picked by each block's wordIndex, then
 * stores the list. It does not call invalidate. onDraw takes the bounding box of each block's four
 * corner points, shifted down by topExtra, then shrinks the text from the box height until the
 * label fits the width.
 */
package com.welderex.lib.ocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import welderex.hub.OcrTextBlock

class PointsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint().apply {
        color = Color.parseColor("#FFFFFFFF") // 指定颜色，格式为 ARGB
        style = Paint.Style.FILL
        strokeWidth = 10F
    }

    private val textPaint = Paint().apply {
        textSize = 50.0f
        color = Color.GRAY
    }
    /**
     * Vertical shift added to every point's y for the fill box and the text baseline, but not to
     * the height used for fitting.
     */
    var topExtra:Float = 0f
    var textBlocks: List<OcrTextBlock> = emptyList()

    /** 设置文字块；没有 label 的块用字典 wordLabels 按 wordIndex 拼出文字 */
    fun setTextBlocks(blocks: List<OcrTextBlock>, wordLabels: List<String>) {
        for (block in blocks) {
            if (block.label.isNullOrEmpty()) {
                // Mutates the passed blocks, and indices outside wordLabels are dropped. Example:
                // wordIndex [2, 0, 9] with labels A, B, C gives "CA".
                block.label = block.wordIndex.mapNotNull { wordLabels.getOrNull(it) }.joinToString("")
            }
        }
        textBlocks = blocks
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (block in textBlocks) {
            if (block.label.isNullOrEmpty()) {
                continue
            }
            // Needs at least four points. The min and max over all four give an axis-aligned
            // rectangle even for a tilted quadrilateral.
            val points = block.points
            var left = points[0].x
            val x1 = points[1].x
            val x2 = points[2].x
            val x3 = points[3].x
            left = minOf(left, x1, x2, x3)
            val top = minOf(
                points[0].y + topExtra,
                points[1].y + topExtra,
                points[2].y + topExtra,
                points[3].y + topExtra
            )
            val right = maxOf(
                points[0].x,
                points[1].x,
                points[2].x,
                points[3].x
            )
            val bottom = maxOf(
                points[0].y + topExtra,
                points[1].y + topExtra,
                points[2].y + topExtra,
                points[3].y + topExtra
            )
            // left and right are used as ints, while top and bottom, which have topExtra added,
            // are truncated.
            val rect = Rect(left, top.toInt(), right, bottom.toInt())
            canvas.drawRect(rect, fillPaint)

            val textLine = block.label ?: block.text

            // 计算文本框的大小，以便自适应文本长度
            val availableWidth = (points[2].x - points[0].x).toFloat()
            val availableHeight = (points[2].y - points[0].y).toFloat() - 0F
            textPaint.textSize = availableHeight

            // 根据可用空间调整文本大小
            var textSize = availableHeight
            // Starts at the box height and drops by 1 until the text fits the width. Example: with
            // height 40, width 200 and text measuring 250 at size 40, it shrinks to about 32,
            // since width scales roughly linearly with size.
            while (textPaint.measureText(textLine) > availableWidth || textPaint.textSize > availableHeight) {
                textSize -= 1
                textPaint.textSize = textSize
                if (textSize <= 0) {
                    break
                }
            }
            // The floor of 10 is applied after fitting, so text in a very small box can be wider
            // or taller than the box.
            if (textSize < 10) {
                textSize = 10f
            }
            textPaint.textSize = textSize
            val textWidth = textPaint.measureText(textLine)
            // The baseline sits half a text size below the box's vertical centre, which roughly
            // centres the glyphs. x starts at the box's left edge.
            canvas.drawText(
                textLine,
                left.toFloat(),
                (top + bottom) / 2f + (textPaint.textSize / 2),
                textPaint
            )
        }
    }
}
