/*
 * A text view that, for Chinese text, pushes punctuation at the start of a line back onto the line
 * above by padding that line with spaces. The two setters choose the mode and post a
 * ViewSurfaceRunnable to the view, and only the Chinese setter turns on the onDraw pass. Each
 * onDraw edits at most one line in the editable buffer, and exceptions are logged rather than
 * thrown.
 */
package cn.welderex.lib.welderex_lib_common_base.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.welderex.log.api.WelderexLogApi

import welderex.hub.CjkText
import welderex.hub.ViewSurfaceRunnable

class AutoWrapTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style)

    companion object LogTag {
        val TAG: String by lazy { "AutoWrapTextView" }
    }

    /**
     * Set only by the two setters; while false, onDraw draws normally.
     */
    private var cnWrapEnabled = false

    /**
     * 行首出现标点时，在上一行补空格，把标点挤回上一行
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!cnWrapEnabled) {
            return
        }
        try {
            val count = lineCount
            val content = text
            if (content == null || content.isEmpty() || count <= 1) {
                return
            }
            for (i in 0 until count) {
                try {
                    val lineStart = layout?.getLineStart(i)
                    val lineEnd = layout?.getLineEnd(i)
                    if (lineStart == null || lineEnd == null) {
                        WelderexLogApi.info(
                            TAG, "setCnWrapText onDraw() line=$i lineStart=$lineStart lineEnd=$lineEnd exception continue!"
                                         )
                        continue
                    }
                    // The first line has no line above to receive the punctuation.
                    if (i <= 0) {
                        continue
                    }
                    val lastStart = layout?.getLineStart(i - 1)
                    val lastEnd = layout?.getLineEnd(i - 1)
                    val curLine = (editableText.subSequence(lineStart, lineEnd)).toString()
                    if (curLine.isBlank() || lastStart == null || lastEnd == null) {
                        continue
                    }
                    // Counts the run of leading punctuation, stepping over U+FEFF characters
                    // without counting them; a line that starts with two punctuation marks gives
                    // 2.
                    var startIndex = 0
                    var j: Int
                    j = 0
                    while (j < curLine.length) {
                        if (CjkText.isPunctuation(curLine[j], true)) {
                            startIndex++
                        } else if ("\uFEFF" != curLine[j].toString()) {
                            break
                        }
                        j++
                    }
                    if (startIndex <= 0) {
                        continue
                    }
                    val lastLine = (editableText.subSequence(lastStart, lastEnd)).toString()
                    val sb = StringBuilder()
                    j = 0
                    // Copies the line above and adds a space after each character that
                    // CjkText.matchesPattern accepts, until one space has been added per counted
                    // mark, so a count of 2 adds at most two spaces.
                    while (j < lastLine.length) {
                        sb.append(lastLine[j])
                        if (startIndex > 0) {
                            if (CjkText.matchesPattern(lastLine[j].toString(), true, true, true)) {
                                startIndex--
                                sb.append(" ")
                            }
                        }
                        j++
                    }
                    // Writing the padded line back changes the text, and the early return limits
                    // each draw to one adjusted line.
                    editableText.replace(lastStart, lastEnd, sb)
                    return
                } catch (e: Exception) {
                    // A failure on one line is logged and the loop goes on to the next line.
                    WelderexLogApi.exception(TAG, e)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 设置英文文本（可编辑），布局后再处理换行
     */
    fun setEnWrapText(text: CharSequence?) {
        // Turns off the onDraw punctuation pass, then stores the text as an editable buffer before
        // posting the runnable with the same text.
        this.cnWrapEnabled = false
        setText(text, TextView.BufferType.EDITABLE)
        post(ViewSurfaceRunnable(2, text, this))
    }

    /**
     * 设置中文文本，布局后再处理换行，绘制时调整行首标点
     */
    fun setCnWrapText(text: CharSequence?) {
        this.cnWrapEnabled = true
        // Unlike setEnWrapText, this does not call setText itself; the text goes only to the
        // posted runnable.
        post(ViewSurfaceRunnable(2, text, this))
    }

}
