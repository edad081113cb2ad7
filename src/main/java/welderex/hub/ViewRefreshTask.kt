/*
 * Runs on the timer thread and, only while the view is playing, posts a frame update to the view's
 * UI thread.
 */
package welderex.hub

import com.welderex.widget.AppAudioPlayView
import java.util.TimerTask

class ViewRefreshTask(
    private val view: AppAudioPlayView
) : TimerTask() {

    override fun run() {
        if (view.playing) {
            view.post(FrameAnimationTask(view))
        }
    }
}
