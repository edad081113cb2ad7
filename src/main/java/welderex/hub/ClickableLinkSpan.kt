package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    private val callback: (AnimatedFrameSpan?, Boolean) -> Unit,
    private val holder: ValueHolder3<AnimatedFrameSpan>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Reads holder.value at click time, so a later assignment is seen; it may still be null.
        callback(holder.value, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super also skips the link colour, so the text keeps its normal colour.
        ds.isUnderlineText = false
    }
}
