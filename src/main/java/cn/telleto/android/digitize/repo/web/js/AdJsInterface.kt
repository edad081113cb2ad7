/*
 * Exposes native actions to the web page of an ad WebView: the page calls the annotated methods
 * with a JSON string, and each method parses it, reads a value from the app, the account or the
 * host screen, and answers through callJsMethod using the callback name the page sent. Several
 * methods reply only when the page supplies a callback name, and brigeGetData is the only method
 * that pushes data to the page unprompted. The host activity sets the callback fields below before
 * the page acts, because actions with no callback set are dropped without notice.
 */
package cn.telleto.android.digitize.repo.web.js

import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.network.NetworkApiRepo

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi

import welderex.hub.FreeUsageLimiter
import welderex.hub.LogHelper2
import welderex.hub.PageCacheStore

import org.json.JSONException
import org.json.JSONObject

/*
广告webview交互接口
 */
class AdJsInterface(context: BaseActivity?, val viewModel: BaseViewModel) : BaseJsInterface(context) {

    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        // A null payload is logged first and then ignored; bad JSON is logged and ignored, so the
        // page never gets an error back.
        LogHelper2.logValue("tellNative cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) return
        val json = try {
            JSONObject(cdata)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
            return
        }
        val type = json.optString("type")
        // Types other than these three are ignored, and so is "goWx".
        when (type) {
            "dailyWord" -> {
                if (null != onDailyWordStudyCallback) onDailyWordStudyCallback?.invoke()
            }
            "active_dialog" -> {
                if (onActiveDialogActionCallback != null) onActiveDialogActionCallback?.invoke()
            }
            "login" -> {
                BaseApplication.getInstance().openAccountModule(context, null, null)
            }
            "goWx" -> {
                //暂无实现
            }
            else -> {
            }
        }
    }

    /**
     * JS bridge methods arrive with a payload string from the page, so the key can sit either at
     * the top level or inside a nested "data" object.
     */
    @JavascriptInterface
    fun requestPermission(data: String) {
        //判断权限是否ok
        WelderexLogApi.error(TAG, "requestPermission cdata: $data")
        try {
            val dataJson = JSONObject(data)

            var key: String
            // isNull is also true when "data" is absent, so {"key":"a","successCallback":"cb"}
            // reads "a" from the top level.
            key = if (dataJson.isNull("data")) {
                dataJson.optString("key")
            } else {
                val currJsonObject = dataJson.optJSONObject("data")
                currJsonObject.optString("key")
            }

            val successCallback = dataJson.optString("successCallback")
            // With no key or no callback name the page gets no reply at all.
            if (key.isEmpty() || successCallback.isEmpty()) {
                return
            }

            var json = JSONObject()
            json.put("key", key)
            val dailyUsage2LimitDialog =
                viewModel.canFreeUse(context, 105, key)
            json.put("permission", if (dailyUsage2LimitDialog) 1 else 0)//0是没权限，非0表示有权限
            // A use is counted only after canFreeUse allows it, so a refused request does not use
            // up the daily quota.
            if (dailyUsage2LimitDialog) {
                FreeUsageLimiter.updateDailyFreeUseCount2(105, key)
            }

            callJsMethod(successCallback, json)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSvg(cdata: String?) {
        LogHelper2.logValue("getSvg cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata.isNullOrEmpty()) return
        val data = try {
            JSONObject(cdata)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
            return
        }
        // Unlike requestPermission, the key here must sit inside a "data" object.
        if (!data.has("data")) return
        val payload = data.optJSONObject("data") ?: return
        val key = payload.optString("key")
        val successCallback = data.optString("successCallback")
        if (key.isNullOrEmpty()) return

        val json = JSONObject()
        json.put("key", key)
        json.put("aniSpeedRate","2")
        // If no provider is set or it returns null, JSONObject.put removes "svgText", so the page
        // gets only key and aniSpeedRate.
        val svg = onSvgDataRequest?.invoke()
        json.put("svgText", svg)
        callJsMethod(successCallback, json)

    }

    /**
     * Called from native code rather than from the page. Parsing first means invalid JSON is
     * logged and nothing is sent to the page.
     */
    fun brigeGetData(key: String, data: String) {
        if (data.isEmpty()) return
        try {
            val json = JSONObject(data)
            // For this app type the raw string goes to the page unchanged. For any other type the
            // parsed object gets the key added and goes to loadNewSvg.
            if (10032 == WelderexAppEnvApi.Companion.getAtypeId()) {
                callJsMethod("brigeGetData", data)
            } else {
                json.put("key", key)
                callJsMethod("loadNewSvg", json)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //获取登录状态
    @JavascriptInterface
    fun getLogin(cdata: String) {
        WelderexLogApi.error(TAG, "getLogin():$cdata")
        if (cdata.isEmpty()) return
        try {
            val dataJson = JSONObject(cdata)
            // getString throws when successCallback is missing, so the exception is logged and no
            // reply is sent.
            val callbackName = dataJson.getString("successCallback")
            var json = JSONObject()
            json.put("state", if (WelderexAppAccountApi.Companion.isLogin()) 1 else 0)
            // uid and auth are added only for a logged-in user, so a logged-out reply carries just
            // state 0, the fixed dtype and atype, and cid.
            if (WelderexAppAccountApi.Companion.isLogin()) {
                json.put("uid", WelderexAppAccountApi.Companion.getCurrentLoginUserUid())
                json.put("auth", WelderexAppAccountApi.Companion.getLoginUserInfo()?.auth)
            }
            json.put("dtype", 17204)
            json.put("atype", 17204)
            json.put("cid", NetworkApiRepo.networkRequests.getCid())
            callJsMethod(callbackName, json)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun adviceCouponResult(cdata: String, callback: (String) -> Any) {
        WelderexLogApi.error(TAG, "adviceCouponResult():$cdata")
        if (cdata.isEmpty()) return
        callback.invoke(cdata)
    }

    //获取规则信息
    @JavascriptInterface
    fun getCouponRule(cdata: String) {
        WelderexLogApi.error(TAG, "getCouponRule():$cdata")
        if (cdata.isEmpty()) return
        try {
            val dataJson = JSONObject(cdata)
            val type = dataJson.getString("type")
            val successCallback = dataJson.getString("successCallback")

            // Only an AdWebDetailActivity host has a noticeId, so under any other host the page
            // gets no answer.
            if (context is AdWebDetailActivity) {
                val id = (context as AdWebDetailActivity).noticeId.toString()
                // Rules are cached per notice id. If none are cached, the page gets no reply.
                val rule = PageCacheStore.loadBytes(id, "rules") ?: return
                val json = JSONObject()
                json.put("type", type)
                // Kotlin's String(ByteArray) decodes the cached bytes as UTF-8.
                json.put("data", String(rule))
                callJsMethod(successCallback, json)
            }

        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //关闭优惠券的规则页面
    @JavascriptInterface
    fun closeCouponRulePage() {
        WelderexLogApi.error(TAG, "closeCouponRulePage()")
        // On any other host the call does nothing.
        if (context is AdWebDetailActivity) {
            (context as AdWebDetailActivity).closeActivity()
        }
    }

    //跳转到下载APP页面
    @JavascriptInterface
    fun getAppPage(cdata: String) {
        if (cdata.isEmpty()) return
        WelderexLogApi.error(TAG, "getAppPage():$cdata")
        runCatching {
            val data = JSONObject(cdata).optJSONObject("data")
            val pkgname = data.getString("package")
            // scheme is read only so that a payload without it throws and stops the promotion.
            data.getString("scheme")
            val url = data.getString("url")
            val linkUrl = data.getString("linkUrl")
            val spreadApp = AppSpreadingInfo()
            spreadApp.pkgname = pkgname
            spreadApp.apk_durl = url
            spreadApp.tips_url = linkUrl
            spreadApp.spread_type = 3
            // Without a host context the promotion is skipped. Any missing field or bad JSON above
            // lands in onFailure and is logged.
            context?.let { WelderexAppMarketApi.Companion.openPromotionApp(it, spreadApp) }
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }
    }

    override fun release() {
        webView?.release()
    }

    var urlPrefixReplacement: String? = null
    var onDailyWordStudyCallback: (() -> Unit)? = null
    var onActiveDialogActionCallback: (() -> Unit)? = null
    var onSvgDataRequest: (() -> String?)? = null

    companion object {
        /**
         * Built on first use, and shared by all the log calls in this class.
         */
        private val TAG by lazy { "AdJsInterface" }
    }
}
