/*
 * Zero-argument callback that calls playLesson on the activity, passing the activity itself and
 * true.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1

/**
 * 视频播放的回调处理器
 * 以 true 调用播放界面的 playLesson
 */
class VideoPlayerLauncher(private val activity: VideoPlayerActivity1) : Function0<Unit> {
    override fun invoke() {
        activity.playLesson(activity, true)
    }
}
