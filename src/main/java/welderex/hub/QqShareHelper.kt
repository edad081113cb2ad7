/*
 * Shares a local image file through the QQ API object that AppResourceHub provides. It checks in
 * turn that QQ is installed, that the API object exists, that the file exists and that the file is
 * under 5 MiB. Each failed check shows a toast and stops the share. Results go to the single
 * shared QqShareCallback.
 */
package welderex.hub

import android.app.Activity
import android.os.Bundle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File

object QqShareHelper {

    private val tagLazy = lazy(TagSupplier)
    fun tag() = tagLazy.value
    val shareListener: SelectionCallback = QqShareCallback()

    fun shareImageToQq(context: Activity, shareImagePath: String) {
        if (!WelderexAppShareApi.isQQInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val tencent = AppResourceHub.initQQApi()
        if (tencent != null) {
            val file = File(shareImagePath)
            if (file.exists()) {
                // 5 * 1024 * 1024 is 5,242,880 bytes, and a file of exactly that size is rejected
                // as well.
                if (file.length() >= 5 * 1024 * 1024) {
                    WelderexLogApi.error(tag(), "SHARE_IMAGE_TOO_LARGE_ERROR")
                    WelderexAppUiApi.showToast(R.string.hub_share_error)
                    return
                }
                val bundle = Bundle()
                // The bundle carries the file path, the app's display name and two fixed integer
                // settings for the share request.
                bundle.putString("imageLocalUrl", shareImagePath)
                bundle.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name))
                bundle.putInt("req_type", 5)
                bundle.putInt("cflag", 1)
                tencent.shareToQq(context, bundle, shareListener)
            } else {
                WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            }
        } else {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
        }
    }
}
