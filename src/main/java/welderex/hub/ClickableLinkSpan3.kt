/*
 * Click handler for a text span that notifies the callback and then restarts the frame animation
 * of the span held in the shared reference.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef

class ClickableLinkSpan3(
    private val onPick: (AnimatedFrameSpan, Boolean) -> Unit,
    private val holder: ObjectRef<AnimatedFrameSpan>,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onPick(holder.element, false)
        val frameSpan = holder.element
        frameSpan.running = true
        if (frameSpan.job != null) {
            frameSpan.job?.cancel()
        }
        // Storing the job lets the next click cancel it, so only one animation runs per span.
        frameSpan.job = GlobalScope.launch { animateFrames(frameSpan) }
    }
}
