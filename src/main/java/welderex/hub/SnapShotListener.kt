package welderex.hub

import com.aliyun.player.IPlayer
import com.welderex.framework.repo.media.AliyunPlayerWrapper
import com.welderex.log.api.WelderexLogApi

/**
 * AliyunPlayerWrapper 的播放状态回调：记下 playerState；进入 started(3) 时通知 listener.onStart。
 * 状态值：0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completion, 7 error
 */
class SnapShotListener(private val wrapper: AliyunPlayerWrapper) : IPlayer.OnStateChangedListener {
    override fun onStateChanged(newState: Int) {
        WelderexLogApi.debug(wrapper.logTag(), "onStateChanged() newState=$newState")
        wrapper.playerState = newState
        if (newState == 3) {
            wrapper.listener?.onStart()
        }
    }
}
