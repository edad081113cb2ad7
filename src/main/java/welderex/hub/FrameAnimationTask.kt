/*
 * Each run shows the next of three horn frames, then applies the view's tint again.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

class FrameAnimationTask(val view: AppAudioPlayView) : Runnable {
    override fun run() {
        // The increment happens after the read, so frameIndex 4 shows frame 1 and leaves 5.
        val nowIndex = view.frameIndex++ % 3
        view.setImageResource(view.hornFrames[nowIndex])
        WelderexAppUiApi.setTint(view, view.tint)
    }
}
