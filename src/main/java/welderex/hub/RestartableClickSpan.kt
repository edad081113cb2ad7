package welderex.hub

import android.text.style.ClickableSpan
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RestartableClickSpan(
    private val callback: (AnimatedFrameSpan?, Boolean) -> Unit,
    private val state: ValueHolder3<AnimatedFrameSpan>
) : ClickableSpan() {
    /**
     * The callback gets false first; then any earlier job is cancelled before a new animateFrames
     * job is launched.
     */
    override fun onClick(widget: View) {
        callback(state.value, false)
        state.value?.run {
            running = true
            job?.cancel()
            // A GlobalScope job has no lifecycle owner; only completion or the next click's cancel
            // ends it.
            job = GlobalScope.launch { animateFrames(this@run) }
        }
    }
}
