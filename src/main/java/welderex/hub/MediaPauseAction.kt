/*
 * A no-argument function object that pauses the shared media client's playback, stops it, clears
 * its media info and marks the activity's floating view unbound.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.media.AppMediaClient

class MediaPauseAction(private val activity: AppDispatcherActivity?) : () -> Unit {
    override fun invoke() {
        AppMediaClient.getInstance().controller?.transportControls?.pause()
        AppMediaClient.getInstance().stopMediaPlay()
        AppMediaClient.getInstance().mediaInfo = null
        // A null activity skips only this step; the media client is still stopped and cleared.
        activity?.floatingMediaView?.isMediaBound = false
    }
}
