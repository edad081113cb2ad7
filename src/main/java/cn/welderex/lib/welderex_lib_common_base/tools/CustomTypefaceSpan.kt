/*
 * A span that sets its own typeface, text size and optional color on the paint for both measuring
 * and drawing, faking any bold or italic the old paint style had but the new typeface lacks.
 */
package cn.welderex.lib.welderex_lib_common_base.tools

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

import com.welderex.framework.api.WelderexAppUiApi

open class CustomTypefaceSpan(
    family: String?,
    private val typeface: Typeface?,
    private val textSize: Float
) : TypefaceSpan(family) {

    /**
     * Zero means no color override; only the three-argument constructor sets a color.
     */
    private var color = 0

    constructor(typeface: Typeface?, textSize: Float, color: Int) : this("symbol", typeface, textSize) {
        this.color = color
    }

    fun applyFontStyle(paint: Paint?, typeface: Typeface?, size: Float) {
        val oldStyle = paint?.typeface?.style ?: 0
        // Keeps the styles set before but missing from the new typeface: old BOLD_ITALIC (3) with
        // new BOLD (1) gives 3 and not 1, which is ITALIC, so only the skew is faked.
        val fakeStyle = oldStyle and (typeface?.style ?: 0).inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint?.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint?.textSkewX = -0.25f
        }
        if (color != 0) {
            paint?.color = color
        }
        paint?.textSize = WelderexAppUiApi.sp2px(size).toFloat()
        paint?.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyFontStyle(ds, typeface, textSize)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFontStyle(paint, typeface, textSize)
    }
}
