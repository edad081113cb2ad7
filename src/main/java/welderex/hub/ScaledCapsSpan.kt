package welderex.hub

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import java.util.Locale

/**
 * A span that forces text to caps and renders it at a smaller size.
 */
internal class ScaledCapsSpan : ReplacementSpan() {
    /**
     * Text is drawn in uppercase at this fraction of its original size.
     */
    private val scale = 0.75f

    override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldSize = paint.textSize
        paint.textSize = oldSize * scale
        // Locale.ROOT keeps uppercasing the same whatever the device language is.
        val upperText = text?.subSequence(start, end)?.toString()?.uppercase(Locale.ROOT)
        canvas.drawText(upperText ?: "", x, y.toFloat(), paint)
        // The paint is shared with the surrounding text, so its size is put back after drawing.
        paint.textSize = oldSize
    }

    /**
     * Scales the same way as draw so the reserved width fits: 20px text is measured at 15px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val oldSize = paint.textSize
        paint.textSize = oldSize * scale
        val upperText = text?.subSequence(start, end)?.toString()?.uppercase(Locale.ROOT)
        val width = paint.measureText(upperText ?: "").toInt()
        paint.textSize = oldSize
        return width
    }
}
