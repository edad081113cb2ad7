/*
 * Touch listener for a TextView showing spanned text. On a press it maps the touch point to a
 * character offset through the text layout. If a ClickableSpan covers that offset, it fires the
 * span's click at once and consumes the event.
 */
package welderex.hub

import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * 按下时若触点落在 ClickableSpan 上，直接触发该 span 的点击
 */
class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {

        // Unchecked cast: a null view or one that is not a TextView throws here.
        val textView = v as TextView

        val text = textView.text
        val action = event.action
        // Only SpannedString text and the initial press are handled; every other case falls
        // through to return false.
        if (text is SpannedString && action == MotionEvent.ACTION_DOWN) {

            val x = event.x
            val y = event.y

            val layout = textView.layout
            // Touch coordinates are view-relative, so padding is subtracted and scroll added to
            // reach layout coordinates.
            val line = layout.getLineForVertical((y - textView.totalPaddingTop + textView.scrollY).toInt())
            val off: Int = layout.getOffsetForHorizontal(line, x - textView.totalPaddingLeft + textView.scrollX)
            // A zero-length range at off returns the spans covering that character; only the first
            // is clicked.
            val links: Array<ClickableSpan> = text.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                links[0].onClick(textView)
                return true
            }
        }
        return false
    }
}
