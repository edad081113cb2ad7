/*
 * Routes share, mini-program and customer-service requests to the WeChat, QQ, QQ Zone and Weibo
 * SDKs, chosen by a channel string such as "wechat_friends" or "sina_weibo". Each entry point
 * records an analytics event first, then runs the guards in a fixed order: app installed, SDK
 * handle from AppResourceHub available, content present. The first failing guard shows a toast and
 * returns. QQ paths need an image on disk, so in-memory bitmaps and the fallback logo are written
 * to one shared file, image/share_picture.png, which each such share overwrites. Two helpers
 * encode a Long as a string of six-bit characters and decode it back.
 */
package com.welderex.framework.api

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import welderex.hub.Alphabets
import welderex.hub.AppResourceHub
import welderex.hub.EncryptedPref
import welderex.hub.ImageUtils3
import welderex.hub.QqShareHelper
import welderex.hub.ShareHelper
import welderex.hub.ShareUtils
import welderex.hub.UserPrefsHelper
import welderex.hub.WeChatShare
import welderex.hub.WeChatShare2
import welderex.hub.WeiboShareHelper
import welderex.hub.WeiboShareResultHandler
import java.io.IOException

/**
 * Holds no instance state; every operation sits in the companion object and is called statically.
 */
class WelderexAppShareApi {

    /**
     * Members read nothing from one another except shareLogoResId and the install checks, so they
     * can be called in any order from any Activity.
     */
    companion object {

        /** 分享缩略图默认使用的 logo 资源 id（配置项 0024） */
        private fun shareLogoResId(): Int {
            // The value comes from an EncryptedPref delegate under key "0024", with 0 when unset.
            // The result is passed to BitmapFactory.decodeResource, which yields no bitmap for an
            // id that does not resolve.
            val logoResId: Int by EncryptedPref("0024", 0)
            return logoResId
        }

        /**
         * Returns true only when WeChat is installed, its SDK handle exists, the installed client
         * reports a high enough API level, and sendReq accepts the request. Every other path
         * returns false after a toast.
         */
        fun openCustomerSession(): Boolean {
            var bResult = false

            if (!isWechatInstalled()) {
                WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                // Only the not-installed failure records an analytics event here; the other
                // failures just toast.
                UserPrefsHelper.recordEvent("app_06")
                return bResult
            }

            // A null from initWechatApi means no usable handle, so the user sees an open-error
            // toast instead of a crash.
            val iwxapi = AppResourceHub.initWechatApi() ?: run {
                WelderexAppUiApi.showToast(R.string.hub_open_wx_error)
                return bResult
            }

            var supportsOpenBusinessView = false
            val currentWxAppApi = iwxapi.wxAppSupportAPI
            // The client's reported support level is compared against a fixed threshold. Anything
            // lower ends with the version-too-low toast before the request is built.
            if (currentWxAppApi >= 0x2800073A) {
                supportsOpenBusinessView = true
            }
            if (!supportsOpenBusinessView) {
                WelderexAppUiApi.showToast(R.string.hub_open_wx_error_version_low)
                return bResult
            }

            // The corp id and chat URL are read lazily from encrypted preferences, falling back to
            // the given defaults when the keys are absent.
            val corpid: String by EncryptedPref("006780", "YOUR_CORP_ID")
            val url: String by EncryptedPref("006781", "https://work.weixin.qq.com/kfid/YOUR_KF_ID")

            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpid
            req.url = url
            // The SDK's boolean from sendReq becomes the method result; it shows only whether the
            // request was handed off, not whether the chat opened.
            bResult = iwxapi.sendReq(req)

            return bResult
        }

        /**
         * Launches a WeChat mini program by its id. It returns the sendReq result, or false after
         * a toast when WeChat is missing or has no SDK handle.
         */
        fun openApplets(appletId: String, path: String?, miniProgramType: String?): Boolean {
            var bResult = false
            if (!isWechatInstalled()) {
                WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                // The not-installed event is keyed by the applet id with the "app_05_" prefix, so
                // failures can be counted per mini program.
                UserPrefsHelper.recordAppletEvent(appletId, "app_05_")
                return bResult
            }
            val iwxapi = AppResourceHub.initWechatApi() ?: run {
                WelderexAppUiApi.showToast(R.string.hub_share_error)
                return bResult
            }
            val req = WXLaunchMiniProgram.Req()
            req.userName = appletId // 填小程序原始id
            req.path = path ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            // Maps the type name to the SDK's integer. "release" gives 0, "preview" or "beta" give
            // 2, and "test", "debug", null or any other string give 1; for example null launches
            // type 1.
            req.miniprogramType = when (miniProgramType) {
                "preview" -> 2
                "beta" -> 2
                "release" -> 0
                "test" -> 1
                "debug" -> 1
                else -> 1
            }
            // 可选打开 开发版，体验版和正式版
            bResult = iwxapi.sendReq(req)
            return bResult
        }

        // 分享图片
        fun shareImage(shareChannel: String, context: Activity, shareImagePath: String) {
            // The event is recorded before the channel is checked, so an unsupported channel still
            // logs a code and then shows the not-supported toast.
            UserPrefsHelper.recordEvent(ShareUtils.shareChannelToCode(shareChannel))
            when (shareChannel) {
                "wechat_friends" -> {
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val iwxapi = AppResourceHub.initWechatApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    // File existence is checked before decoding so that a missing path gives a
                    // specific picture-error toast rather than a null bitmap.
                    if (!WelderexAppFileApi.isFileExist(shareImagePath)) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    try {
                        // BitmapFactory.decodeFile returns null for a file it cannot decode; that
                        // null is passed to the share helper unchanged.
                        val bitmap = BitmapFactory.decodeFile(shareImagePath)
                        WeChatShare.shareImageToWeChat(context, bitmap)
                    } catch (e: Exception) {
                        // Any failure in decoding or sharing is only logged under the helper's
                        // tag; the user gets no toast.
                        WelderexLogApi.exception(WeChatShare.tag, e)
                    }
                }
                "wechat_moments" -> {
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val iwxapi = AppResourceHub.initWechatApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (!WelderexAppFileApi.isFileExist(shareImagePath)) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    try {
                        val bitmap = BitmapFactory.decodeFile(shareImagePath)
                        WeChatShare2.shareImage(context, bitmap)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WeChatShare2.logTagLazy.value, e)
                    }
                }
                "qq" -> {
                    // Both QQ branches skip the install and handle checks made for the other
                    // channels and pass the path as given.
                    ShareHelper.shareImage(context, shareImagePath)
                }
                "qq_zone" -> {
                    QqShareHelper.shareImageToQq(context, shareImagePath)
                }
                "sina_weibo" -> {
                    if (!isWeiboInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_sina_weibo_not_install)
                        return
                    }

                    val mWeiboShareAPI = AppResourceHub.initWeiboApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (!WelderexAppFileApi.isFileExist(shareImagePath)) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    try {
                        val bitmap = BitmapFactory.decodeFile(shareImagePath)
                        // The decoded bitmap is stored on WeiboShareHelper and then read back from
                        // that same field, so the helper keeps a reference to the last shared
                        // image.
                        WeiboShareHelper.shareBitmap = bitmap
                        WeiboShareHelper.shareImage(context, WeiboShareHelper.shareBitmap)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WeiboShareHelper.tag, e)
                    }
                }
                else -> {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
            }
        }

        // 分享图片
        fun shareImage(shareChannel: String, context: Activity, bitmap: android.graphics.Bitmap?) {
            UserPrefsHelper.recordEvent(ShareUtils.shareChannelToCode(shareChannel))
            when (shareChannel) {
                "wechat_friends" -> {
                    WeChatShare.shareImageToWeChat(context, bitmap)
                }
                "wechat_moments" -> {
                    WeChatShare2.shareImage(context, bitmap)
                }
                "qq" -> {
                    if (bitmap == null) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    // The PNG always goes to the same name under the image/ storage folder, so a
                    // later QQ share overwrites the file written by an earlier one.
                    val uriLocal = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
                    ImageUtils3.BitmapUtils.saveBitmapAsPng(bitmap, uriLocal)
                    ShareHelper.shareImage(context, uriLocal)
                }
                "qq_zone" -> {
                    if (bitmap == null) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    val uriLocal = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
                    ImageUtils3.BitmapUtils.saveBitmapAsPng(bitmap, uriLocal)
                    QqShareHelper.shareImageToQq(context, uriLocal)
                }
                "sina_weibo" -> {
                    WeiboShareHelper.shareImage(context, bitmap)
                }
                else -> {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
            }
        }

        // 分享文本
        fun shareText(shareChannel: String, context: Activity, content: String) {
            UserPrefsHelper.recordEvent(ShareUtils.shareChannelToCode(shareChannel))
            when (shareChannel) {
                "wechat_friends" -> {
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val iwxapi = AppResourceHub.initWechatApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    val textObj = WXTextObject()
                    // The same content fills both the text object and the message description.
                    textObj.text = content

                    val msg = WXMediaMessage()
                    msg.mediaObject = textObj
                    msg.description = content

                    val req = SendMessageToWX.Req()
                    // The transaction id is built by the friends helper with a "text" label, which
                    // lets the WeChat callback be matched to this request.
                    req.transaction = WeChatShare.createTransactionId("text")
                    req.message = msg
                    // WXSceneSession sends to a chat; the moments branch below differs mainly in
                    // using WXSceneTimeline and the other helper's id generator.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    // No specific recipient open id is set, so WeChat lets the user choose where
                    // to send.
                    req.userOpenId = null

                    iwxapi.sendReq(req)
                }
                "wechat_moments" -> {
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val iwxapi = AppResourceHub.initWechatApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    val textObj = WXTextObject()
                    textObj.text = content

                    val msg = WXMediaMessage()
                    msg.mediaObject = textObj
                    msg.description = content

                    val req = SendMessageToWX.Req()
                    // Moments requests take their transaction id from WeChatShare2 rather than
                    // WeChatShare.
                    req.transaction = WeChatShare2.uniqueId("text")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    req.userOpenId = null

                    iwxapi.sendReq(req)

                }
                "qq" -> {
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val tencentObj = AppResourceHub.initQQApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)

                }
                "qq_zone" -> {
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val tencentObj = AppResourceHub.initQQApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)

                }
                "sina_weibo" -> {
                    if (!isWeiboInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_sina_weibo_not_install)
                        return
                    }

                    val mWeiboShareAPI = AppResourceHub.initWeiboApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    // The Weibo text message carries only a TextObject; no image or web object is
                    // attached.
                    val message = WeiboMultiMessage()
                    message.textObject = TextObject().apply {
                        this.text = content
                    }

                    // A result handler can only be attached when the caller is an
                    // AppDispatcherActivity. Any other Activity gets just an error log, and the
                    // message is still sent without a result handler.
                    if (context is AppDispatcherActivity) {
                        context.secondaryActivityResultListener =
                            WeiboShareResultHandler(mWeiboShareAPI)
                    } else {
                        WelderexLogApi.eLog("${WeiboShareHelper.tag}->shareText() failed context($context) must be AppDispatcherActivity!")
                    }
                    mWeiboShareAPI.shareMessage(
                        context, message, true
                    )

                }
                else -> {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
            }
        }

        // 分享网页
        // 重载方法
        fun shareWebPage(
            shareChannel: String,
            context: Activity,
            title: String,
            url: String,
            description: String?,
            bitmap: android.graphics.Bitmap?
        ) {
            UserPrefsHelper.recordEvent(ShareUtils.shareChannelToCode(shareChannel))
            when (shareChannel) {
                "wechat_friends" -> {
                    WeChatShare.shareWebpageToWeChat(context, title, url, description, bitmap)
                }
                "wechat_moments" -> {
                    WeChatShare2.shareWebpage(context, title, url, description, bitmap)
                }
                "qq" -> {
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val tencentObj = AppResourceHub.initQQApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    // title is a non-null String, so this test reduces to an empty-string check.
                    if (title.isNullOrEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }
                    // With no bitmap given, the configured logo resource is decoded as the
                    // thumbnail.
                    val mBitmap = bitmap ?: run {
                        BitmapFactory.decodeResource(
                            AppBaseApplication.appContext.resources,
                            shareLogoResId()
                        )
                    }

                    val picPath =
                        WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
                    // The PNG is written only when a bitmap exists, but picPath is passed to the
                    // QQ helper either way.
                    mBitmap?.let {
                        ImageUtils3.BitmapUtils.saveBitmapAsPng(mBitmap, picPath)
                    }

                    ShareHelper.shareWebPage(context, title, url, description, picPath)
                }
                "qq_zone" -> {
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val tencentObj = AppResourceHub.initQQApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (title.isNullOrEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }
                    val mBitmap = bitmap ?: run {
                        BitmapFactory.decodeResource(
                            AppBaseApplication.appContext.resources,
                            shareLogoResId()
                        )
                    }

                    val picPath =
                        WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
                    mBitmap?.let {
                        ImageUtils3.BitmapUtils.saveBitmapAsPng(mBitmap, picPath)
                    }

                    ShareHelper.shareWebPage(context, title, url, description, picPath)
                }
                "sina_weibo" -> {
                    WeiboShareHelper.shareWebpage(context, title, url, description, bitmap)
                }
                else -> {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
            }
        }

        // 分享网页
        // 重载方法
        fun shareWebPage(
            shareChannel: String,
            context: Activity,
            title: String,
            url: String,
            description: String?,
            localPath: String? = null
        ) {
            UserPrefsHelper.recordEvent(ShareUtils.shareChannelToCode(shareChannel))
            when (shareChannel) {
                "wechat_friends" -> {
                    // A missing or undecodable file, or an exception during decoding, all give a
                    // null thumbnail instead of stopping the share.
                    val bitmap = if (WelderexAppFileApi.isFileExist(localPath)) {
                        try {
                            BitmapFactory.decodeFile(localPath)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }

                    WeChatShare.shareWebpageToWeChat(context, title, url, description, bitmap)
                }
                "wechat_moments" -> {
                    val bitmap = if (WelderexAppFileApi.isFileExist(localPath)) {
                        try {
                            BitmapFactory.decodeFile(localPath)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }

                    WeChatShare2.shareWebpage(context, title, url, description, bitmap)
                }
                "qq" -> {
                    // Unlike QQ Zone below, this branch makes no install, handle or title check
                    // before handing off.
                    ShareHelper.shareWebPage(context, title, url, description, localPath)
                }
                "qq_zone" -> {
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val tencentObj = AppResourceHub.initQQApi() ?: run {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (title.isNullOrEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    // The keys and integer values of this bundle are read by the Tencent SDK's
                    // shareToQzone, which is called with it below.
                    val bundle = Bundle()
                    bundle.putInt("req_type", 1)
                    bundle.putString("title", title)
                    bundle.putString("summary", description ?: "")
                    bundle.putString("targetUrl", url)
                    // 资源目录内的图片无法直接分享，改用保存到本地的默认图标
                    if (!localPath.isNullOrEmpty() && !localPath.contains("android_asset")) {
                        bundle.putString("imageUrl", localPath)
                    } else {
                        val mBitmap = BitmapFactory.decodeResource(
                            AppBaseApplication.appContext.resources,
                            shareLogoResId()
                        )
                        val picPath =
                            WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
                        ImageUtils3.BitmapUtils.saveBitmapAsPng(mBitmap, picPath)
                        bundle.putString("imageUrl", picPath)
                    }
                    // The app name shown with the share is read from a string resource at call
                    // time.
                    bundle.putString(
                        "appName",
                        AppBaseApplication.appContext.getString(com.mobile.auth.R.string.app_name)
                    )
                    bundle.putInt("cflag", 1)

                    // Share results are reported to the shared listener object held by
                    // QqShareHelper.
                    tencentObj.shareToQzone(context, bundle, QqShareHelper.shareListener)
                }
                "sina_weibo" -> {
                    val bitmap = if (WelderexAppFileApi.isFileExist(localPath)) {
                        try {
                            BitmapFactory.decodeFile(localPath)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    WeiboShareHelper.shareWebpage(context, title, url, description, bitmap)
                }
                else -> {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
            }
        }

        // 分享到微信第三方小程序
        fun shareToMiniProgram(
            shareUrl: String?,
            title: String?,
            description: String?,
            thumbBitmap: android.graphics.Bitmap?,
            appletId: String,
            path: String?,
            miniProgramType: String?
        ): Boolean {
            var bResult = false
            if (!isWechatInstalled()) {
                WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                return bResult
            }
            val iwxapi = AppResourceHub.initWechatApi() ?: run {
                WelderexAppUiApi.showToast(R.string.hub_share_error)
                return bResult
            }

            // Unlike openApplets, this needs both a title and a description; either one null or
            // empty stops the share.
            if (title.isNullOrEmpty() || description.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                return bResult
            }

            val miniProgram = WXMiniProgramObject()
            // The web page URL is set alongside the mini-program fields.
            miniProgram.webpageUrl = shareUrl // 兼容低版本的网页链接
            miniProgram.userName = appletId // 小程序原始id
            miniProgram.path = path // 小程序页面路径
            // Uses the same type mapping as openApplets, so unknown or null types become 1.
            miniProgram.miniprogramType = when (miniProgramType) {
                "preview" -> 2
                "beta" -> 2
                "release" -> 0
                "test" -> 1
                "debug" -> 1
                else -> 1
            } // 0-正式，1-开发，2-体验版

            val msg = WXMediaMessage(miniProgram)
            msg.title = title
            msg.description = description // 可选

            // With no thumbnail given, the configured logo is used. Only an IOException is caught
            // here; it is logged and the request is still sent.
            try {
                if (thumbBitmap == null) {
                    msg.setThumbImage(
                        BitmapFactory.decodeResource(
                            AppBaseApplication.appContext.resources,
                            shareLogoResId()
                        )
                    )
                } else {
                    msg.setThumbImage(thumbBitmap)
                }
            } catch (e: IOException) {
                WelderexLogApi.exception(WeChatShare.tag, e)
            }

            val req = SendMessageToWX.Req()
            req.transaction = WeChatShare.createTransactionId("miniProgram")
            req.message = msg

            // The scene is fixed to a chat, so mini-program cards cannot go to Moments through
            // this method.
            req.scene = SendMessageToWX.Req.WXSceneSession // 目前支持会话,SendMessageToWX.Req.WXSceneTimeline朋友圈发送, SendMessageToWX.Req.WXSceneFavorite 微信收藏

            bResult = iwxapi.sendReq(req)
            return bResult
        }

        // 判断微信是否安装
        fun isWechatInstalled(): Boolean = WelderexAppMarketApi.isOtherAppInstalled("com.tencent.mm")

        fun isWeiboInstalled(): Boolean = WelderexAppMarketApi.isOtherAppInstalled("com.sina.weibo")

        // 判断QQ是否安装
        fun isQQInstalled(): Boolean = WelderexAppMarketApi.isOtherAppInstalled("com.tencent.mobileqq")

        // 将长整型按每6位一个字符编码为字符串
        fun encodeShareTs(tenHexNumber: Long): String {
            val c = Alphabets.alphabet.value
            var number = tenHexNumber
            val size = 64
            // A 64-slot buffer is more than enough: 64 bits at six per character need at most 11
            // characters.
            var buf = CharArray(size)
            var charPos: Int = size

            // The do-while always emits at least one character, so 0 encodes as the single
            // character alphabet[0].
            do {
                buf[--charPos] = c[(number and 0x3F).toInt()]
                // ushr shifts in zeros, so a negative input still reaches zero after 11 rounds; a
                // signed shift would keep the sign bit and never finish.
                number = number.ushr(6)
            } while (number != 0L)
            // Only the filled tail of the buffer, from charPos to the end, becomes the result.
            return String(buf, charPos, size - charPos)
        }

        // 将字符串按每个字符6位解码为长整型
        fun decodeShareTs(decompStr: String): Long {
            var num = 0L
            var i: Int = decompStr.length - 1
            val c = Alphabets.alphabet.value
            // The scan runs from the last character to the first, so the right-most character
            // carries weight 1.
            while (-1 <  i) {
                for (j in 0 until c.size) {
                     // Each character is compared against the whole alphabet; a character not in
                     // it adds nothing to the result.
                     if (decompStr[i] == c[j]) {
                         num += (j.toLong()) shl ((decompStr.length - 1 - i) * 6)
                     }
                }
                i--
            }
            return num
        }

        // 判断分享渠道是否可用，是 true ，否 false
        fun isShareChannelAvailable(shareChannel: String): Boolean {
            return when (shareChannel) {
                "wechat_friends" -> {
                    AppResourceHub.initWechatApi() != null
                }
                "wechat_moments" -> {
                    AppResourceHub.initWechatApi() != null
                }
                "qq" -> {
                    AppResourceHub.initQQApi() != null
                }
                "qq_zone" -> {
                    AppResourceHub.initQQApi() != null
                }
                "sina_weibo" -> {
                    AppResourceHub.initWeiboApi() != null
                }
                else -> {
                    false
                }
            }
        }
    }

}
