/*
 * Shares an image or a web page to WeChat's timeline scene. Both entry points first check that
 * WeChat is installed and that AppResourceHub returns an API object, and otherwise show a toast
 * and stop. They then build a WXMediaMessage, wrap it in a SendMessageToWX request with a
 * transaction id from uniqueId, and send it.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.IOException

object WeChatShare2 {
    /**
     * The class-name tag is computed on first use, which happens only when an error is logged.
     */
    val logTagLazy: Lazy<String> = lazy { WeChatShare2::class.java.simpleName }

    @JvmStatic
    fun uniqueId(type: String): String {
        // Appends the current time in milliseconds to type, so 'img' at 1000 ms gives 'img1000';
        // two calls with the same type in the same millisecond produce equal ids.
        return StringBuilder().append(type).append(System.currentTimeMillis()).toString()
    }

    @JvmStatic
    fun shareImage(context: Activity, bitmap: Bitmap?) {
        if (!WelderexAppShareApi.isWechatInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }
        val wechatApi: IWXAPI? = AppResourceHub.initWechatApi()
        if (wechatApi == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        if (bitmap != null) {
            val wxImageObject = WXImageObject(bitmap)
            val msg = WXMediaMessage(wxImageObject)
            // The thumbnail is scaled before recycle, since a recycled bitmap can no longer be
            // read; the caller must not use the bitmap after this call.
            val thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
            bitmap.recycle()
            msg.thumbData = WelderexAppFileApi.getBitmapBytes(thumb, Bitmap.CompressFormat.PNG, true)
            val req = SendMessageToWX.Req()
            req.transaction = uniqueId("img")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            req.userOpenId = null
            wechatApi.sendReq(req)
        } else {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
        }
    }

    @JvmStatic
    fun shareWebpage(
        context: Activity,
        title: String,
        url: String,
        description: String?,
        bitmap: Bitmap?
    ) {
        if (!WelderexAppShareApi.isWechatInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }

        val wechatApi: IWXAPI? = AppResourceHub.initWechatApi()
        if (wechatApi == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        // An empty title is rejected only after the install and API checks have passed.
        if (title.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }

        val wxWebpageObject = WXWebpageObject()
        wxWebpageObject.webpageUrl = url
        val webMessage = WXMediaMessage(wxWebpageObject)
        webMessage.title = title
        webMessage.description = description ?: ""
        try {
            // Without a bitmap, the thumbnail is decoded from a resource id read through
            // ConfigFlag with default 0.
            if (bitmap == null) {
                val logoResId by ConfigFlag("0024", 0)
                webMessage.setThumbImage(
                    BitmapFactory.decodeResource(
                        AppBaseApplication.instance.resources,
                        logoResId
                    )
                )
            } else {
                webMessage.setThumbImage(bitmap)
            }
        } catch (e: IOException) {
            WelderexLogApi.exception(logTagLazy.value, e)
        }
        val req = SendMessageToWX.Req()
        req.transaction = uniqueId("webpage")
        req.message = webMessage
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        wechatApi.sendReq(req)
    }
}
