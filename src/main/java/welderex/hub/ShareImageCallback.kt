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
        WelderexAppShareApi.shareImage(channel, activity, bitmap)
    }
}
