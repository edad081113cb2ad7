package welderex.hub

import com.aliyun.player.IPlayer
import com.welderex.framework.repo.media.AliyunPlayerWrapper
import com.welderex.log.api.WelderexLogApi

/** AliyunPlayerWrapper 的播放完成回调：记日志并转给 listener.onCompletion */
class ErrorListener(private val wrapper: AliyunPlayerWrapper) : IPlayer.OnCompletionListener {
    override fun onCompletion() {
        WelderexLogApi.debug(wrapper.logTag(), "onCompletion()")
        wrapper.listener?.onCompletion()
    }
}
