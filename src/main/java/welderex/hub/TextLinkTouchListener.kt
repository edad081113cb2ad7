/*
 * Makes clickable spans in a TextView fire on touch-down by mapping the touch point to a character
 * offset in the text.
 */
package welderex.hub

import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class TextLinkTouchListener: View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The cast throws if the listener is attached to anything other than a TextView.
        val widget = v as TextView
        val buffer = widget.text
        if(buffer is SpannedString && event.action == MotionEvent.ACTION_DOWN) {
            var x = event.x
            var y = event.y

            // Removing the padding and adding the scroll turns view coordinates into layout
            // coordinates.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)

            // Only spans that cover the touched offset are found, and only the first of them is
            // clicked.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)
            if(link.isNotEmpty()) {
                link[0].onClick(widget)
                return true
            }
        }
        // Returning false for other events, or for text that is not a SpannedString, leaves the
        // touch to the view's normal handling.
        return false
    }

}
