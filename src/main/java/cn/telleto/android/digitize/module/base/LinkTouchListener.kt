/*
 * Touch listener for a TextView that, on finger down, maps the touch to a character offset and
 * fires the first clickable span found there, consuming the event; other actions, other text types
 * or no span return false.
 */
package cn.telleto.android.digitize.module.base

import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener:View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Throws if the view is null or not a TextView.
        val widget: TextView = v as TextView
        val text = widget.text
        val action = event.getAction()
        if (text is SpannedString) {
            if (action == MotionEvent.ACTION_DOWN) {
                val x: Float = event.getX()
                val y: Float = event.getY()
                // Subtracting padding and adding scroll turns view coordinates into layout
                // coordinates.
                var cx: Float = x - widget.getTotalPaddingLeft()
                var cy: Float = y - widget.getTotalPaddingTop()
                cx += widget.getScrollX()
                cy += widget.getScrollY()
                val layout: Layout = widget.getLayout()
                val line = layout.getLineForVertical(cy.toInt())
                val off = layout.getOffsetForHorizontal(line, cx)

                // Spans covering the offset; when several overlap only the first is clicked.
                val link: Array<ClickableSpan> = text.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    link[0].onClick(widget)
                    return true
                }
            }
        }
        return false
    }
}
