/*
 * Shares an image or a web page to Weibo through the SDK API returned by
 * AppResourceHub.initWeiboApi. Both share methods check, in order, that Weibo is installed, that
 * the API is available and that there is content; on the first failure they show a toast and
 * return. Before sending, they set the activity's secondaryActivityResultListener so that the
 * share result goes to doResultIntent with shareCallback. That callback shows a toast for the
 * outcome and recycles shareBitmap. An activity that isn't an AppDispatcherActivity still shares,
 * but only an error is logged and the result callback is never connected.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi.Companion.getBitmapBytes
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi.Companion.recycleBitmap
import com.welderex.framework.api.WelderexAppUiApi.Companion.showToast
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.share.WbShareCallback

object WeiboShareHelper {

    /**
     * Every callback outcome recycles this bitmap. shareImage doesn't assign it, so a caller that
     * wants its bitmap recycled must set it here.
     */
    var shareBitmap: Bitmap? = null
    val tag by lazy { this::class.java.simpleName }

    /**
     * Completion, error and cancellation each show their own toast, then recycle shareBitmap.
     */
    internal val shareCallback = object : WbShareCallback {
        override fun onComplete() {
            WelderexLogApi.error(tag, "onComplete()")
            showToast(R.string.hub_share_success)
            recycleBitmap(shareBitmap)
        }

        override fun onError(uiError: UiError?) {
            WelderexLogApi.error(
                tag, "onError() errorCode=${uiError?.errorCode} errorMessage=${uiError?.errorMessage}"
            )
            showToast(R.string.hub_share_error)
            recycleBitmap(shareBitmap)
        }

        override fun onCancel() {
            WelderexLogApi.error(tag, "onCancel()")
            showToast(R.string.hub_share_cancle)
            recycleBitmap(shareBitmap)
        }
    }

    @JvmStatic
    fun shareImage(context: Activity, bitmap: Bitmap?) {
        if (!WelderexAppShareApi.isWeiboInstalled()) {
            showToast(R.string.hub_share_sina_weibo_not_install)
            return
        }

        val sinaWeiboShareApi = AppResourceHub.initWeiboApi()
        if (sinaWeiboShareApi == null) {
            showToast(R.string.hub_share_error)
            return
        }

        if (bitmap == null) {
            showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }

        val message = WeiboMultiMessage()
        val mediaObject = ImageObject()
        mediaObject.setImageData(bitmap)
        message.imageObject = mediaObject
        // The same ImageObject serves as both the image object and the media object of the
        // message.
        message.mediaObject = mediaObject


        if (context is AppDispatcherActivity) {
            // requestCode and resultCode are ignored; only the data intent goes to the SDK. Each
            // share replaces the previous listener.
            context.secondaryActivityResultListener = { requestCode, resultCode, data ->
                sinaWeiboShareApi.doResultIntent(data, shareCallback)
            }
        } else {
            WelderexLogApi.eLog("${tag}->shareText() failed context($context) must be AppDispatcherActivity!")
        }

        sinaWeiboShareApi.shareMessage(context, message, true)
    }

    @JvmStatic
    fun shareWebpage(
        context: Activity, title: String, url: String, defaultText: String?, bitmap: Bitmap?
    ) {
        if (!WelderexAppShareApi.isWeiboInstalled()) {
            showToast(R.string.hub_share_sina_weibo_not_install)
            return
        }

        val sinaWeiboShareApi = AppResourceHub.initWeiboApi()
        if (sinaWeiboShareApi == null) {
            showToast(R.string.hub_share_error)
            return
        }

        // Only an empty url blocks the share; an empty title is allowed.
        if (url.isEmpty()) {
            showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }

        val message = WeiboMultiMessage()
        val mediaObject = WebpageObject()
        // The device UUID serves as the page identifier, and the description is always empty.
        mediaObject.identify = WelderexAppEnvApi.welderexDeviceUUID
        mediaObject.title = title
        mediaObject.description = ""
        val thumbBitmap =
            bitmap ?: run {
                val logoResId: Int by EncryptedPref("0024", 0)
                BitmapFactory.decodeResource(
                    AppBaseApplication.instance.resources,
                    logoResId
                )
            }
        // The thumbnail is sent as PNG bytes, whether it came from the caller or from the
        // resource.
        mediaObject.thumbData = getBitmapBytes(thumbBitmap, Bitmap.CompressFormat.PNG, true)
        mediaObject.actionUrl = url
        mediaObject.defaultText = defaultText
        message.mediaObject = mediaObject

        if (context is AppDispatcherActivity) {
            context.secondaryActivityResultListener = { requestCode, resultCode, data ->
                sinaWeiboShareApi.doResultIntent(data, shareCallback)
            }
        } else {
            WelderexLogApi.eLog("${tag}->shareText() failed context($context) must be AppDispatcherActivity!")
        }

        sinaWeiboShareApi.shareMessage(context, message, true)
    }
}
