package welderex.hub

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.welderex.framework.repo.media.AliyunPlayerWrapper
import com.welderex.log.api.WelderexLogApi

/** AliyunPlayerWrapper 的 onInfo 回调（缓冲位置、当前位置等），只记日志 */
class PlayerEventForwarder(private val wrapper: AliyunPlayerWrapper) : IPlayer.OnInfoListener {
    override fun onInfo(infoBean: InfoBean) {
        WelderexLogApi.debug(wrapper.logTag(), "onInfo() code=${infoBean.code} extraValue=${infoBean.extraValue}")
    }
}
