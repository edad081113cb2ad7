package welderex.hub

import android.app.Activity
import android.graphics.Bitmap
import com.welderex.framework.api.WelderexAppShareApi

/**
 * 截图完成后把图片分享到所选渠道
 */
class ShareImageCallback(
    private val activity: Activity,
    private val channel: String
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // 渠道标识（ShareChannelBottomDialog）对应的渠道名，同 DialogShare
        val channelName = when (channel) {
            "0" -> "wechat_moments"
            "1" -> "wechat_friends"
            "2" -> "qq_zone"
            "3" -> "qq"
            "4" -> "sina_weibo"
            else -> return
        }
        WelderexAppShareApi.shareImage(channelName, activity, bitmap)
    }
}
