/*
 * Touch listener that makes ClickableSpans in a TextView respond on finger-down. It maps the touch
 * point to a character offset in the text layout, then fires the first clickable span at that
 * offset.
 */
package welderex.hub

import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class SpanClickListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val tv = v as TextView
        val string = tv.text
        val action = event.action
        // Only SpannedString text and ACTION_DOWN events are handled; any other text type or
        // action falls through to return false.
        if (string is SpannedString && action == MotionEvent.ACTION_DOWN) {
            var x = event.x
            var y = event.y
            val layout: Layout = tv.layout
            // Removes padding and adds scroll, turning view coordinates into layout coordinates
            // before the line and offset lookup.
            x -= tv.totalPaddingLeft.toFloat()
            y -= tv.totalPaddingTop.toFloat()
            x += tv.scrollX.toFloat()
            y += tv.scrollY.toFloat()
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)
            // Collects the clickable spans that cover the character under the touch.
            val links = string.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                // Only the first matching span fires, and returning true consumes the event.
                links[0].onClick(tv)
                return true
            }
        }
        // Returning false leaves the event to the view's normal touch handling.
        return false
    }
}
