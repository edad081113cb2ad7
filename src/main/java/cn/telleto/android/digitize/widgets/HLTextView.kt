/*
 * Sets the text, then rebuilds it as plain text with line breaks inserted, splitting each source
 * line that is wider than the content width at character boundaries. The width is read at call
 * time, so the view must already be laid out. Spans from the argument are not carried into the
 * rebuilt text.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welderex.log.api.WelderexLogApi

class HLTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style)


    fun setHLText(spanStr: Spanned?) {
        setText(spanStr)

        val text = this.text.toString()
        val paint = this.paint
        val spanWidth = this.width - this.paddingLeft - this.paddingRight

        WelderexLogApi.info("HLTextView", "textView.width = ${this.width} --- textView.paddingLeft = ${this.paddingLeft} --- textView.paddingRight = ${this.paddingRight}")

        // Carriage returns are dropped and the text is split on newlines, so existing line breaks
        // are kept.
        val lines = text.replace("\r", "").split("\n")

        val builder = SpannableStringBuilder()
        var currentWidth = 0f

        lines.forEachIndexed { index, line ->
            if (index > 0) builder.append("\n")
            if (paint.measureText(line) <= spanWidth) {
                builder.append(line)
            } else {
                currentWidth = 0f

                var i = 0
                while (i != line.length) {
                    val ch = line[i]
                    val chWidth = paint.measureText("$ch")

                    // The currentWidth check places a character on an empty line even when it
                    // alone is wider than spanWidth, so the loop always advances.
                    if (chWidth + currentWidth <= spanWidth || currentWidth == 0f) {
                        builder.append(ch)
                        currentWidth += chWidth
                    } else {
                        builder.append("\n")
                        currentWidth = 0f
                        // 换行后在新行重新处理当前字符
                        i--
                    }
                    i++
                }
            }
        }

        this.text = builder
    }
}
