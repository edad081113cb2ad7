package welderex.hub

import android.view.View
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment

/**
 * 视频下载按钮：仅会员可下载。下载交给媒体服务，进度通过 MediaManager.DownloadListener（按 url 即视频 id）回到页面。
 */
class VideoSourceClickListener(
    private val fragment: WelderexVideoPlayerFragment,
    private val url: String?,
    private val scheme: String?,
    private val imageUrl: String?,
    private val stsToken: String?,
    private val encryptMode: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (url.isNullOrEmpty()) return
        val isMember = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)
        WelderexLogApi.dLog("VideoSourceClickListener onClick() url=$url isMember=$isMember encrypt=$encryptMode")
        if (!isMember) return
        val mediaInfo = AppMediaInfo().apply {
            mediaId = url
            title = scheme
            cover = imageUrl
            mediaType = AppMediaInfo.MEDIA_TYPE_VIDEO
        }
        AppMediaClient.getInstance().download(mediaInfo)
    }
}
