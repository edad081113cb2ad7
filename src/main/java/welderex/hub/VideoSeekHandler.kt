/*
 * Forwards a seek time in milliseconds to the activity's video fragment; nothing happens when the
 * fragment is null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity

class VideoSeekHandler(val activity: VideoPlayerActivity) : (Long) -> Unit {
    override fun invoke(timeMs: Long) {
        activity.videoFragment?.seekTo( timeMs)    }
}
