package welderex.hub

import com.aliyun.player.IPlayer

/** 播放器跳转完成：通知 VideoPlayer 的每个监听者（与加载事件一样转发给 clist） */
class CallbackAdapter3(private val videoPlayer: VideoPlayer) : IPlayer.OnSeekCompleteListener {
    override fun onSeekComplete() {
        videoPlayer.clist?.forEach { it.onSeekComplete() }
    }
}
