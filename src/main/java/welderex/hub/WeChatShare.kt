/*
 * Shares a web page or an image to a WeChat chat session through the WeChat Open SDK. Both methods
 * check in the same order: WeChat installed, an API object available from AppResourceHub, then
 * content present. At the first failure they show a toast and send nothing.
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

import java.io.IOException

object WeChatShare {
	val tag: String by lazy { WeChatShare::class.java.simpleName }

	/**
	 * For example, "img" at 1234 ms gives "img1234". Two calls in the same millisecond produce the
	 * same id.
	 */
	fun createTransactionId(type: String): String = StringBuilder(type).append(System.currentTimeMillis()).toString()

	fun shareWebpageToWeChat(activity: Activity, title: String, url: String, description: String?, thumbnail: Bitmap?) {
		if (!WelderexAppShareApi.isWechatInstalled()) WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
		else {
			val wxApi = AppResourceHub.initWechatApi()
			if (wxApi == null) WelderexAppUiApi.showToast(R.string.hub_share_error)
			else if (title.isEmpty()) WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
			else {
				val webpage = WXWebpageObject().apply { webpageUrl = url }
				val message = WXMediaMessage(webpage).apply {
					this.title = title
					this.description = description ?: ""
					try {
						if (thumbnail == null) {
							// With no thumbnail given, a logo resource id is read from ConfigFlag
							// (default 0) and decoded instead.
							val logoResId: Int by ConfigFlag("0024", 0)
							setThumbImage(BitmapFactory.decodeResource(AppBaseApplication.instance.resources, logoResId))
						}
						else setThumbImage(thumbnail)
					}
					catch (e: IOException) {
						// If setting the thumbnail throws IOException, the error is logged and the
						// share still goes ahead.
						WelderexLogApi.exception(tag, e)
					}
				}
				wxApi.sendReq(SendMessageToWX.Req().apply {
					transaction = createTransactionId("webpage")
					this.message = message
					// Sends to a chat session.
					scene = SendMessageToWX.Req.WXSceneSession
				})
			}
		}
	}

	fun shareImageToWeChat(activity: Activity, image: Bitmap?) {
		if (!WelderexAppShareApi.isWechatInstalled()) WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
		else {
			val wxApi = AppResourceHub.initWechatApi()
			if (wxApi == null) WelderexAppUiApi.showToast(R.string.hub_share_error)
			else if (image == null) WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
			else {
				val wxImage = WXImageObject(image)
				val message = WXMediaMessage(wxImage)

				// The thumbnail is a filtered 150x150 copy, stretched to that size whatever the
				// source aspect ratio.
				val scaledBmp = Bitmap.createScaledBitmap(image, 150, 150, true)
				// The caller's bitmap is recycled here, so callers must not draw or reuse it after
				// sharing.
				image.recycle()
				message.thumbData = WelderexAppFileApi.getBitmapBytes(scaledBmp, Bitmap.CompressFormat.PNG, true)

				val request = SendMessageToWX.Req().also { request ->
					request.transaction = createTransactionId("img")
					request.message = message
					request.scene = SendMessageToWX.Req.WXSceneSession
					request.userOpenId = null
				}

				wxApi.sendReq(request)
			}
		}
	}
}
