/*
 * On tap, hands the held animated span and false to the callback, then restarts that span's frame
 * animation on a new coroutine.
 */
package cn.telleto.android.digitize.module.base

import android.text.style.ClickableSpan
import android.view.View
import welderex.hub.AnimatedFrameSpan
import welderex.hub.ValueHolder3
import welderex.hub.animateFrames
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AudioClickSpan(
    private val callback: (AnimatedFrameSpan, Boolean) -> Unit,
    private val spanRef: ValueHolder3<AnimatedFrameSpan>
) : ClickableSpan() {

    override fun onClick(view: View) {
        val span = spanRef.value ?: return
        callback.invoke(span, false)
        span.running = true
        // Cancelling first keeps repeated taps from running two animation jobs on one span.
        span.job?.cancel()
        span.job = GlobalScope.launch {
            animateFrames(span)
        }
    }
}
