package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import kotlin.jvm.internal.Ref

class ClickableLinkSpan(
    private val callback: (AnimatedFrameSpan?, Boolean) -> Unit,
    private val holder: Ref.ObjectRef<AnimatedFrameSpan>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Reads holder.element at click time, so a later assignment is seen; it may still be null.
        callback(holder.element, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super also skips the link colour, so the text keeps its normal colour.
        ds.isUnderlineText = false
    }
}
