/*
 * Exposes native actions to page scripts in a web view: most @JavascriptInterface methods take an
 * optional JSON string, read its fields, call an app-level API and, where the payload names a
 * successCallback, reply by passing a JSONObject to callJsMethod. Replies are posted onto webView,
 * which must be assigned before any reply can reach the page. Dialog, share and some parsing work
 * run in coroutines launched on activityContext, with downloads and image decoding moved to
 * Dispatchers.IO. getStorage reads from AppResourceStore under the "web" namespace, setStorage
 * writes through ListMerger.saveResourceString under that same namespace name, and deleteStorage
 * removes keys from AppResourceStore. The companion object maps image URLs to bundled resources
 * named by the MD5 of the file name.
 */
package welderex.hub

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class NativeWebBridge(val activityContext: AppDispatcherActivity?) : WelderexBaseInterface() {
    companion object {
        /**
         * Resolved once, on first access, from NativeWebBridgeNameSupplier; every log call in this
         * class uses it.
         */
        val LOG_TAG by lazy(NativeWebBridgeNameSupplier)

        /**
         * Read-only alias that returns the same lazily resolved tag.
         */
        val tag: String get() = LOG_TAG

        /** 网页引导图（/img/guideN.png）：取打包在应用里的同名图片 */
        @JvmStatic
        fun getCacheImg(url: String): ByteArray? =
            drawableToPngBytes(url.substringBefore('?').substringAfterLast('/'))

        /**
         * Returns PNG bytes of a bundled drawable or mipmap looked up by the MD5 of drawableName,
         * or null when no resource matches or anything fails. getCacheImg feeds it the last path
         * segment with the query removed, so "/img/guide1.png?v=3" becomes "guide1.png", whose
         * hash is the resource name searched.
         */
        @JvmStatic
        fun drawableToPngBytes(drawableName: String): ByteArray? {
            try {
                val md5 = Md5Util.md5(drawableName)
                var drawableId: Int
                try {
                    // The drawable table is tried first; a non-positive id falls back to the
                    // mipmap table.
                    drawableId = WelderexAppResApi.getDrawableIdByName(md5)
                    if (drawableId <= 0) {
                        drawableId = WelderexAppResApi.getMipmapIdByName(md5)
                    }
                } catch (_: Exception) {
                    drawableId = 0
                }
                val resources = AppBaseApplication.instance.resources
                if (drawableId > 0) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    // With inJustDecodeBounds set, this pass only fills options with the image
                    // bounds and returns no bitmap.
                    BitmapFactory.decodeResource(
                        resources,
                        drawableId,
                        options
                    )
                    // A sample size of 2 halves each dimension, so an 800x600 resource decodes to
                    // 400x300.
                    options.inSampleSize = 2
                    options.inJustDecodeBounds = false
                    // If decoding yields null, the compress call below throws and the outer catch
                    // returns null.
                    val bitmap =
                        BitmapFactory.decodeResource(resources, drawableId, options)
                    val output = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                    return output.toByteArray()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
            }
            return null
        }
    }

    /**
     * Resolved on first access through LexiconSupplier; a null result is cached like any other
     * value.
     */
    private val baseLexicon by lazy(LexiconSupplier)

    /**
     * Set by the owner of the page; callJsMethod drops every reply while it is null.
     */
    @JvmField var webView: WelderexWebView? = null

    /**
     * Interface methods are called off the UI thread, so the call is posted to the view's queue;
     * webView is read again inside the runnable, so a view cleared before it runs receives
     * nothing.
     */
    fun callJsMethod(methodName: String, json: JSONObject) {
        webView?.post(Runnable { webView?.callJsMethod(methodName, json) })
    }

    @JavascriptInterface
    fun closeCurrentActivity() {
        WelderexLogApi.error(LOG_TAG, "closeCurrentActivity")
    }

    @JavascriptInterface
    fun closeLoadingPanel() {
        WelderexLogApi.error(LOG_TAG, "closeLoadingPanel")
        // Dismissal happens in a coroutine launched on the activity, and only when that activity
        // is an AppBaseActivity.
        activityContext?.launch {
            (activityContext as? AppBaseActivity)?.dismissLoadingDialog()
        }
    }

    @JavascriptInterface
    fun commitLogs(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "commitLogs():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }

        try {
            // Expects {"type": ..., "log": ...}; a missing field, a JSON null or an empty string
            // makes the call a no-op.
            val json = JSONObject(cdata)
            if (json.isNull("type") || json.isNull("log")) {
                return
            }

            val type = json.optString("type")
            val messageLog = json.optString("log")
            if (type.isNullOrEmpty() || messageLog.isNullOrEmpty()) {
                return
            }
            // type "error" goes to eLog, "debug" to dLog, and any other value, such as "info", to
            // uLog.
            if (type == "error") {
                WelderexLogApi.eLog(messageLog)
            } else if (type == "debug") {
                WelderexLogApi.dLog(messageLog)
            } else {
                WelderexLogApi.uLog(messageLog)
            }
        } catch (e: Exception) {
            // Malformed JSON is logged here rather than thrown back to the page.
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun consoleLog(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "consoleLog():$cdata")
        if (cdata.isNullOrEmpty())
            return
        try {
            // Only JSONException is caught; the non-empty log text is written at error level under
            // the class tag.
            val json = JSONObject(cdata)
            val log = json.optString("log")
            if (log.isNullOrEmpty()) {
                return
            }
            WelderexLogApi.error(LOG_TAG, log)
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun deleteStorage(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "deleteStorage():$cdata")
        try {
            if (cdata.isNullOrEmpty()) {
                return
            }

            // Only the keys of the data object matter: {"data":{"a":1,"b":0}} removes "a" and "b"
            // whatever their values.
            val json = JSONObject(cdata)
            val dataJson = json.optJSONObject("data")
            val successCallback = json.optString("successCallback")

            if (dataJson != null) {
                val jsonKeys = dataJson.keys()
                if (jsonKeys != null) {
                    while (jsonKeys.hasNext()) {
                        val key = jsonKeys.next()
                        // Each delete holds the ListMerger object's monitor, so it cannot
                        // interleave with other code synchronizing on that object.
                        synchronized(ListMerger) {
                            AppResourceStore.INSTANCE.deleteResource(
                                key
                            )
                        }
                    }
                }
            }
            // The reply is sent even when data is missing, with status as the string "1".
            if (!successCallback.isNullOrEmpty()) {
                val obj = JSONObject()
                obj.put("status", "1")
                callJsMethod(successCallback, obj)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun exitApp() {
        WelderexLogApi.error(LOG_TAG, "exitApp")
        AppBaseApplication.instance.closeApplication2()
    }

    @JavascriptInterface
    fun getAppVersion(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "getAppVersion():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        // Parsing is outside any try, so malformed JSON throws a JSONException out of this method.
        val json = JSONObject(cdata)
        val successCallback = json.optString("successCallback")
        val failureCallback = json.optString("failedCallback")
        if (!successCallback.isNullOrEmpty()) {
            val resultObj = JSONObject()
            resultObj.put("appVersion", WelderexAppEnvApi.getVersion())
            callJsMethod(successCallback, resultObj)
        }
    }

    @JavascriptInterface
    fun getEnvironmentVariable(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "getEnvironmentVariable():$cdata")
        try {
            val obj = JSONObject()
            try {
                // The OS release is URL-encoded as UTF-8, and the raw value is used if that
                // encoding is unavailable.
                obj.put("os", URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception(LOG_TAG, e)
                obj.put("os", Build.VERSION.RELEASE)
            }
            obj.put("cid", WelderexAppEnvApi.getClientId())
            obj.put("ver", WelderexAppEnvApi.getVersion())
            obj.put("ADID", "")
            obj.put("atype", WelderexAppEnvApi.getAtypeId())
            obj.put("mod", Build.MODEL)
            obj.put("chn", WelderexAppEnvApi.getChannel())
            // delta is server time minus local time: a server reading of 1000500 against a local
            // 1000000 gives 500, so a positive value means the device clock is behind.
            obj.put(
                "delta",
                WelderexAppEnvApi.getServertime() - System.currentTimeMillis()
            )

            val loginInfo = WelderexAppAccountApi.getLoginUserInfo()
            // uid is left out for a missing login, an empty id, or the id "0".
            if (loginInfo != null && !loginInfo.uid.isNullOrEmpty() && "0" != loginInfo.uid) {
                obj.put("uid", loginInfo.uid)
            }

            val grantList = WelderexAppAuthApi.getUserOrderGrants(false)
            val grantArray = JSONArray()
            // bought_grant appears only when at least one grant is returned.
            if (!grantList.isNullOrEmpty()) {
                grantList.forEach {
                    grantArray.put(it)
                }
                obj.put("bought_grant", grantArray)
            }

            // The values are collected first; without a payload or a successCallback they are not
            // delivered.
            if (!cdata.isNullOrEmpty()) {
                val json = JSONObject(cdata)
                val successCallback = json.optString("successCallback")
                val failureCallback = json.optString("failedCallback")

                if (!successCallback.isNullOrEmpty()) {
                    callJsMethod(successCallback, obj)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun getStorage(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "getStorage():$cdata")
        try {
            if (cdata.isNullOrEmpty()) {
                return
            }
            // Two request forms: {"data":[keys]} returns an object mapping each key to its value,
            // while {"key":k} returns {"key":k,"value":v}; data wins when both are present.
            val json = JSONObject(cdata)
            val successCallback = json.optString("successCallback")
            val dataObj = JSONObject()
            val hasData = json.has("data")
            if (hasData) {
                val keys = json.optJSONArray("data")
                if (keys != null && keys.length() > 0) {
                    val length = keys.length()
                    for (i in 0 until length) {
                        val key = keys.optString(i)
                        var valueString: String? = null
                        // isVip and isAuthority are computed, not stored: each asks the auth API
                        // about the membership grant, with false and true as the second argument
                        // respectively, and answers "1" or "0".
                        if ("isVip" == key) {
                            valueString =
                                if (WelderexAppAuthApi.isAuthorize(
                                        WelderexAppEnvApi.getAppMembershipGrant(),
                                        false
                                    )
                                ) "1" else "0"
                        } else if ("isAuthority" == key) {
                            valueString =
                                if (WelderexAppAuthApi.isAuthorize(
                                        WelderexAppEnvApi.getAppMembershipGrant(),
                                        true
                                    )
                                ) "1" else "0"
                        } else if ("cur_version" == key || "last_version" == key) {
                            // Version keys and all other keys are read from the "web" namespace
                            // and converted with getSafeString; a missing resource leaves the
                            // value null.
                            val bundleData =
                                AppResourceStore.INSTANCE.loadResource("web", key)
                            if (bundleData != null) {
                                valueString =
                                    WelderexAppStringApi.getSafeString(bundleData)
                            }
                        } else {
                            val bundleData =
                                AppResourceStore.INSTANCE.loadResource("web", key)
                            if (bundleData != null) {
                                valueString =
                                    WelderexAppStringApi.getSafeString(bundleData)
                            }
                            // 仅解析一次，结果不使用
                            if (valueString.isNullOrEmpty()) {
                                JSONObject()
                            } else {
                                try {
                                    JSONObject(valueString)
                                } catch (_: JSONException) {
                                    JSONObject()
                                }
                            }
                        }
                        // JSONObject.put with a null value removes the mapping, so keys with no
                        // stored value are absent from the reply: {"data":["isVip","theme"]} with
                        // nothing stored for theme yields only {"isVip":"1"} or {"isVip":"0"}.
                        dataObj.put(key, valueString)
                    }
                }
            } else if (json.has("key")) {
                val key = json.optString("key")
                val bundleData =
                    AppResourceStore.INSTANCE.loadResource("web", key)
                var valueString: String? = null
                if (bundleData != null) {
                    valueString = WelderexAppStringApi.getSafeString(bundleData)
                }
                dataObj.put("key", key)
                // A missing value likewise leaves out the "value" field.
                dataObj.put("value", valueString)
            }
            // With neither data nor key, or with data that is not an array, an empty object is
            // sent.
            callJsMethod(successCallback, dataObj)
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun getTimeShift(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "getServerTime():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        // Parsing is unguarded; the reply carries the same server-minus-local delta as
        // getEnvironmentVariable.
        val json = JSONObject(cdata)
        val successCallback = json.optString("successCallback")
        val failureCallback = json.optString("failedCallback")
        if (!successCallback.isNullOrEmpty()) {
            val resultObj = JSONObject()
            resultObj.put(
                "delta",
                WelderexAppEnvApi.getServertime() - System.currentTimeMillis()
            )
            callJsMethod(successCallback, resultObj)
        }
    }

    @JavascriptInterface
    fun getvip(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "getvip() cdata=$cdata")
        val activity = activityContext ?: return
        try {
            // The intent is limited to this app's package, so only its own components handling
            // this action can open; failures such as no matching activity are caught below.
            val intent = Intent()
            intent.setPackage(activity.packageName)
            intent.action = "action.dict.purchase"
            intent.putExtra(
                "extra_key_grant",
                WelderexAppEnvApi.getAppMembershipGrant()
            )
            activity.startActivity(intent)
        } catch (thr: Throwable) {
            WelderexLogApi.exception(LOG_TAG, thr)
        }
    }

    @JavascriptInterface
    fun isOtherAppInstalled(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "isOtherAppInstalled $cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val appId = json.optString("appId")
            val successCallback = json.optString("successCallback")
            // status is the integer 1 or 0 here, unlike the string "1" returned by the storage
            // calls.
            val alreadyInstalled = WelderexAppMarketApi.isOtherAppInstalled(appId)
            val resultObj = JSONObject()
            resultObj.put("status", if (alreadyInstalled) 1 else 0)
            callJsMethod(successCallback, resultObj)
        } catch (thr: Throwable) {
            WelderexLogApi.exception(LOG_TAG, thr)
        }
    }

    @JavascriptInterface
    fun onPressBack() {
        WelderexLogApi.error(LOG_TAG, "onPressBack()")
        // Does nothing when no activity was supplied.
        val activity = activityContext
        activity?.onBackPressed()
    }

    @JavascriptInterface
    fun onWebDialogShow(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "onWebDialogShow $cdata")
    }

    @JavascriptInterface
    fun openApplets(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "openApplets cdata=$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        val json: JSONObject
        val miniprogramId: String
        var miniprogramPath: String
        var miniprogramType: String
        try {
            // Two fields have an alternate spelling read when the first is empty: path then
            // miniProgramPath, miniprogramType then miniProgramType; appletId has none.
            json = JSONObject(cdata)
            miniprogramId = json.optString("appletId")
            miniprogramPath = json.optString("path")
            if (miniprogramPath.isNullOrEmpty()) {
                miniprogramPath = json.optString("miniProgramPath")
            }
            miniprogramType = json.optString("miniprogramType")
            if (miniprogramType.isNullOrEmpty()) {
                miniprogramType = json.optString("miniProgramType")
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
            return
        }

        var query: String?
        try {
            // A query given as a JSON object is passed on as its JSON text; when absent or not an
            // object, optJSONObject returns null and query is null.
            val queryObj = json.optJSONObject("query")
            query = queryObj?.toString()
        } catch (e: Exception) {
            WelderexLogApi.exception(LOG_TAG, e)
            query = json.optString("query")
        }
        try {
            PromotionHelper.openApplets2(miniprogramId, miniprogramPath, miniprogramType, query)
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun openMarket(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "openMarket $cdata")

        try {
            // An empty payload or an empty packageName opens the market without a target package.
            if (cdata.isNullOrEmpty()) {
                WelderexAppMarketApi.openMarket()
                return
            }
            val json = JSONObject(cdata)
            val packageName = json.optString("packageName")

            if (!packageName.isNullOrEmpty()) {
                WelderexAppMarketApi.openMarket(packageName)
            } else {
                WelderexAppMarketApi.openMarket()
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun openNativeActivity(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "openNativeActivity $cdata")
        try {
            // A null payload makes the constructor throw, which the Exception catch below absorbs.
            val obj = JSONObject(cdata)
            val clickType = obj.optString("clickType")
            // Only payloads with a non-empty clickType are dispatched; every field with a
            // non-empty string form is copied, so {"clickType":"x","id":5,"note":""} becomes
            // {clickType=x, id=5}.
            if (!clickType.isNullOrEmpty()) {
                val map = HashMap<String, String>()
                val keyIterator = obj.keys()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next() as String
                    if (!key.isNullOrEmpty()) {
                        val value = obj.optString(key)
                        if (!value.isNullOrEmpty()) {
                            map[key] = value
                        }
                    }
                }
                PromotionHelper.dispatchPromotionEvents2(activityContext, map)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun requestLogin(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "requestLogin() cdata=$cdata")
        // Already logged-in users get no login screen.
        if (WelderexAppAccountApi.isLogin()) {
            return
        }
        try {
            // The account module's static opener is found by name and invoked with a null
            // receiver, so a missing method or an invocation failure is only logged.
            WelderexAccountModuleApi::class.java
                .getMethod("openWelderexAccountModule", Activity::class.java)
                .invoke(null, activityContext)
        } catch (thr: Exception) {
            WelderexLogApi.exception(LOG_TAG, thr)
        }
    }

    @JavascriptInterface
    fun requestNativePay(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "requestNativePay $cdata")
        val activity = activityContext ?: return
        activity.launch {
            val json = JSONObject(cdata)
            val grant = json.optString("grant")
            val quantity = json.optString("quantity")
            if (grant.isEmpty()) {
                return@launch
            }
        }
    }

    @JavascriptInterface
    fun savePicture(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "savePicture $cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        if (activityContext == null) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val imgBase64 = json.optString("imgData")
            val imgUrl = json.optString("imgUrl")

            // Storage write permission is checked with request code 1000; the action launched
            // afterwards hands the original payload string to WebInvokeCmd.savePicture.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                activityContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1000,
                {
                    activityContext.launch {
                        WebInvokeCmd.savePicture(this@NativeWebBridge, cdata)
                    }
                }
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun setStorage(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "setStorage():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            // Writes go through ListMerger.saveResourceString under the "web" namespace that
            // getStorage reads; as in getStorage, data takes precedence over key.
            val json = JSONObject(cdata)
            val successCallback = json.optString("successCallback")
            val hasData = json.has("data")
            if (hasData) {
                val dataJson = json.optJSONObject("data")
                if (dataJson != null) {
                    val jsonKeys = dataJson.keys()
                    if (jsonKeys != null) {
                        while (jsonKeys.hasNext()) {
                            val key = jsonKeys.next()
                            val valueString: String
                            //key以kc_开头时，设置state为2，modify_time为最新时间戳
                            if (key.startsWith("kc_")) {
                                // If a kc_ value is not a JSON object, obj is null and the string
                                // "null" is stored; otherwise {"w":"a"} is stored as its JSON text
                                // with state 2 and modify_time added.
                                val obj = dataJson.optJSONObject(key)
                                obj?.apply {
                                    put("state", 2)
                                    put("modify_time", WelderexAppEnvApi.getTs())
                                }
                                valueString = "$obj"
                            } else {
                                // Other values are stored via optString, so a number 3 is saved as
                                // "3" and a nested object as its JSON text.
                                valueString = dataJson.optString(key)
                            }
                            ListMerger.saveResourceString(
                                "web",
                                key,
                                valueString,
                                null
                            )
                        }
                    }
                }
            } else if (json.has("key")) {
                val key = json.optString("key")
                val valueString = json.optString("value")
                ListMerger.saveResourceString("web", key, valueString, null)
            }

            if (!successCallback.isNullOrEmpty()) {
                val resultObj = JSONObject()
                resultObj.put("status", "1")
                callJsMethod(successCallback, resultObj)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun sharePage(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "sharePage():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val url = json.optString("url")
            val title = json.optString("title")
            val desc = json.optString("desc")
            val img = json.optString("img")
            // Only JSON parsing is covered by this try; the coroutine runs after the method
            // returns, so its errors are not caught here.
            activityContext?.launch {
                // The image is downloaded and decoded on Dispatchers.IO; an empty or null download
                // gives a null icon, and the page is shared even then.
                val icon = async(Dispatchers.IO) {
                    val data = WelderexAppRequestApi.downloadFileRequest(img)
                    if (data == null || data.isEmpty()) {
                        null
                    } else {
                        BitmapFactory.decodeByteArray(data, 0, data.size)
                    }
                }.await()
                WelderexAppShareApi.shareWebPage(
                    "wechat_friends",
                    activityContext,
                    title,
                    url,
                    desc,
                    icon
                )
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun sharePicture(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "sharePicture()")
        if (cdata.isNullOrEmpty()) {
            return
        }
        // The loading dialog is shown first and dismissed after the try, so it closes whether
        // sharing succeeds, fails or throws.
        activityContext?.launch {
            (activityContext as? AppBaseActivity)?.showLoadingDialogById(R.string.hub_prompt_loading)
            try {
                val json = JSONObject(cdata)
                val imgBase64 = json.optString("imgData")
                val imgUrl = json.optString("imgUrl")
                // imgData takes priority over imgUrl; when both are empty only the dialog appears
                // and closes.
                if (imgBase64.isNotEmpty() || imgUrl.isNotEmpty()) {
                    val icon = when {
                        imgBase64.isNotEmpty() -> {
                            val fixedBase64Data = withContext(Dispatchers.IO) {
                                // Drops a data-URL prefix: "data:image/png;base64,AAAA" becomes
                                // "AAAA", and a string without "base64," is kept whole.
                                imgBase64.substringAfter("base64,")
                            }
                            val drawableData = withContext(Dispatchers.IO) {
                                // Invalid Base64 throws IllegalArgumentException, which the
                                // Exception catch below logs.
                                Base64.decode(fixedBase64Data, Base64.DEFAULT)
                            }
                            withContext(Dispatchers.IO) {
                                BitmapFactory.decodeByteArray(drawableData, 0, drawableData.size)
                            }
                        }
                        imgUrl.isNotEmpty() -> {
                            withContext(Dispatchers.IO){
                                val data = WelderexAppRequestApi.downloadFileRequest(imgUrl)
                                if (data == null || data.isEmpty()) {
                                    null
                                } else {
                                    BitmapFactory.decodeByteArray(data, 0, data.size)
                                }
                            }
                        }
                        else -> {
                            null
                        }
                    }
                    // A null bitmap, from an undecodable image or an empty download, shows an
                    // error toast instead of sharing.
                    if (icon == null) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                    } else {
                        WelderexAppShareApi.shareImage("wechat_friends", activityContext, icon)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LOG_TAG, e)
            }
            (activityContext as? AppBaseActivity)?.dismissLoadingDialog()
        }
    }

    @JavascriptInterface
    fun showLoadingPanel(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "showLoadingPanel $cdata")
        activityContext?.launch {
            // Parsing happens inside the coroutine, and an empty message falls back to the
            // hub_prompt_loading string.
            val msg = if (cdata.isNullOrEmpty()) "" else JSONObject(cdata).optString("message")
            (activityContext as? AppBaseActivity)?.let {
                val text =
                    if (msg.isNullOrEmpty()) {
                        it.getString(R.string.hub_prompt_loading)
                    } else {
                        msg
                    }
                it.showLoadingDialog(text, true)
            }
        }
    }

    @JavascriptInterface
    fun showNativeToast(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "showNativeToast():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val messageLog = json.optString("message")
            // An empty message shows no toast.
            if (!messageLog.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(messageLog)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LOG_TAG, e)
        }
    }

    @JavascriptInterface
    fun updateAppVersion() {
        WelderexLogApi.error(LOG_TAG, "updateAppVersion()")
        WelderexAppRequestApi.update()
    }

    @JavascriptInterface
    fun updateDialogDimAmount(cdata: String?) {
        WelderexLogApi.error(LOG_TAG, "updateDialogDimAmount $cdata")
        val activity = activityContext ?: return
        activity.launch {
            val json = JSONObject(cdata)
            val dimAmount = json.optString("dimAmount")
        }
    }
}
