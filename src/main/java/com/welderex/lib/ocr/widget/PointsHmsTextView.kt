/*
 * Draws translated text over OCR regions. setResult stores the blocks, rectangles indexed like the
 * blocks, and a map from block index to translated text, then redraws. onDraw first fills with
 * white each rectangle that has a non-empty translation. It then takes each such block, finds a
 * text size from 50 down whose wrapped layout fits the box height, and draws the text from the
 * box's top-left corner.
 */
package com.welderex.lib.ocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.huawei.hms.mlsdk.text.MLText

class PointsHmsTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var blocks: List<MLText.Block> = emptyList()
    private var rectangles: List<Rect>? = null
    /**
     * Keys are block indices written as decimal strings ("0", "1", and so on), shared by
     * rectangles and blocks.
     */
    private var translatedStrings: Map<String, String>? = null
    var topExtra: Float = 0F

    internal val paint: Paint = Paint().apply {
        color = Color.parseColor("#FFFFFFFF") // 指定颜色，格式为 ARGB
        style = Paint.Style.FILL
        strokeWidth = 0F
    }
    internal val textPaint = TextPaint().apply {
        textSize = 50.0f
        color = Color.GRAY
    }
    fun setResult(ocrResult:MLText, rectangles: List<Rect>,translateResult: Map<String, String>) {
        this.blocks=ocrResult.blocks
        this.rectangles = rectangles
        this.translatedStrings = translateResult
        invalidate()
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All backgrounds are drawn before any text, so an overlapping later box cannot cover the
        // text of an earlier one.
        rectangles?.forEachIndexed { index, rectangle->
            val content = translatedStrings?.get(index.toString())
            if (!content.isNullOrEmpty()) {
                canvas.drawRect(rectangle,paint)
            }
        }
        for ((index,block) in blocks.withIndex()) {
            val content = translatedStrings?.get(index.toString())
            if (content.isNullOrEmpty()) {
                continue
            }
            // The supplied rectangle is preferred, and the block's own border is used only when
            // rectangles is null. get(index) needs rectangles to have an entry for every
            // translated block index.
            val boundingBox: Rect = rectangles?.get(index)?: block.border
            // Newlines are removed so the layout wraps only by box width.
            val label: String = (translatedStrings?.get(index.toString()) ?: block.stringValue).replace("\n","")
            var textSize = 50
            // Shrink the text until the wrapped layout fits the box height
            var tmpTextSize = 50f
            // Each step builds a throwaway layout at the box width. Example: if sizes 50 to 43 are
            // too tall and 42 fits, the text is drawn at 42. If nothing down to 1 fits, textSize
            // stays 50.
            while (tmpTextSize > 0f) {
                textPaint.textSize = tmpTextSize
                val layout = StaticLayout(
                    label, textPaint, boundingBox.width(), Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.0f, false
                )
                val height = layout.height
                if (height <= boundingBox.height()) {
                    textSize = tmpTextSize.toInt()
                    break
                }
                tmpTextSize -= 1f
            }
            textPaint.textSize = textSize.toFloat()
            // The final layout uses spacing 1.1 with includePad true, while the measuring pass
            // used 1.2 with false, so its height can differ from the one checked.
            val layout = StaticLayout(
                label, textPaint, boundingBox.width(), Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, true
            )
            canvas.save()
            // The layout draws from its own origin, so translating to the box's top-left places
            // the text in the box. save/restore keeps the translation from carrying over to the
            // next block.
            canvas.translate(boundingBox.left.toFloat(), boundingBox.top.toFloat())
            layout.draw(canvas)
            canvas.restore()
        }
    }

}
