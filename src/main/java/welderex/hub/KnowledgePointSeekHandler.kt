package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity

/** 点击知识点：视频跳到该知识点的时间（毫秒） */
class KnowledgePointSeekHandler(val activity: VideoPlayerActivity) : (Long) -> Unit {
    override fun invoke(timeMs: Long) {
        // 视频页未创建时不处理
        activity.videoFragment?.seekTo(timeMs)
    }
}
