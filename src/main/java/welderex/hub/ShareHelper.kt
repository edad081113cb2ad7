/*
 * Shares a local image or a web page to QQ through the api returned by AppResourceHub.initQQApi.
 * Both entry points first check that QQ is installed and then that an api is available. They then
 * check their own content, showing a toast and returning at the first failure. Only then do they
 * fill a Bundle and call shareToQq with the same shareListener. That listener logs each outcome
 * and shows a toast on success, cancel or error.
 */
package welderex.hub

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File

object ShareHelper {

    private val tag by lazy { ShareHelper::class.java.simpleName }

    /**
     * 分享图片到 QQ
     */
    fun shareImage(context: Activity, shareImagePath: String) {
        if (!WelderexAppShareApi.isQQInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val api = AppResourceHub.initQQApi() ?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        // The file is checked only after the QQ checks, so a missing QQ is reported even when the
        // path is also bad.
        val file = File(shareImagePath)
        if (!file.exists()) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }

        // 限制分享图片的大小
        if (file.length() >= 5 * 1024 * 1024) {
            WelderexLogApi.error(tag, "SHARE_IMAGE_TOO_LARGE_ERROR")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        // The image Bundle carries no title, summary or targetUrl; it holds only the local path,
        // the app name and two integer flags.
        val params = Bundle()
        params.putString("imageLocalUrl", shareImagePath)
        params.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name) )
        params.putInt("req_type", 5)
        params.putInt("cflag", 2)
        api.shareToQq(context, params, shareListener)
    }

    /**
     * 分享网页到 QQ
     */
    fun shareWebPage(context: Activity, title: String, url: String, summary: String?, imageUrl: String?) {
        if (!WelderexAppShareApi.isQQInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val api = AppResourceHub.initQQApi()?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        // Only title is checked, and only after the QQ checks; url is sent unchecked, and a null
        // summary is sent as an empty string.
        if (title.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", summary ?: "")
        params.putString("targetUrl", url)
        // Example: null, an empty string or any value containing "android_asset" uses the fallback
        // logo; any other string is passed on unchanged.
        if (imageUrl.isNullOrEmpty() || imageUrl.contains("android_asset")) {
            // The fallback image is decoded from the resource id that this ConfigFlag delegate
            // yields, then written to a fixed share_picture.png path, so each fallback share
            // overwrites the previous file.
            val logoResId: Int by ConfigFlag("0024", 0)
            val bitmap = BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, logoResId)
            val path = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
            BitmapUtils.saveBitmapAsPng(bitmap, path)
            params.putString("imageUrl", path)
        } else {
            params.putString("imageUrl", imageUrl)
        }
        params.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name))
        params.putInt("cflag", 2)
        api.shareToQq(context, params, shareListener)
    }

    /**
     * One listener instance serves both share methods; it keeps no per-share state and only logs
     * and shows toasts.
     */
    private val shareListener: SelectionCallback = object : SelectionCallback {
        override fun onConfirm() {
            // This callback only logs, with -19 added to the text, and shows no toast, unlike the
            // other three callbacks.
            WelderexLogApi.error(tag,  "onWarning() " + -19)
        }

        override fun onChanged(response: Any?) {
            WelderexLogApi.error(tag,  "onComplete() $response")
            WelderexAppUiApi.showToast(R.string.hub_share_success)
        }

        override fun onCancel() {
            WelderexLogApi.error(tag,  "onCancel()")
            WelderexAppUiApi.showToast(R.string.hub_share_cancle)
        }

        override fun onSelected(error: NamedColorSpaceEntry?) {
            // error must be non-null; a null argument makes !! throw before the toast is shown.
            WelderexLogApi.error(tag,  "onError() errorCode=" + error!!.errorCode + " errorMessage=" + error.errorMessage)
            WelderexAppUiApi.showToast(R.string.hub_share_error)
        }
    }

}
