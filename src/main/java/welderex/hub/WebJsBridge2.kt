/*
 * Exposes native operations to pages shown in a WelderexWebView. Each @JavascriptInterface method
 * takes a JSON string from the page, reads its fields, and calls app-level APIs for accounts,
 * collections, dictionaries, local storage, sharing, the app market and logging. Where the request
 * names a page function, the result goes back through callJsMethod as a JSON object posted onto
 * the web view. The webView field has to be assigned by the owner; while it is null, replies are
 * dropped without error. Work that shows dialogs or loading UI runs as coroutines launched on the
 * activity, and base64 decoding and downloads are moved to Dispatchers.IO.
 */
package welderex.hub

import com.welderex.collection.api.DBCollectionApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.network.NetworkRequests
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is nullable. Every activity?. call is skipped when it is null, so the dialogs,
 * finishing and loading panels below only happen for a bridge built with a real activity.
 */
class WebJsBridge2  constructor(private val activity: AppBaseActivity?): WelderexBaseInterface() {
    /**
     * Target for every reply sent through callJsMethod and jumpPosition. It is read inside the
     * posted Runnable, so the view current at run time is used, not the one present when the call
     * was queued.
     */
    var webView: WelderexWebView? = null

    /** TAG */
    companion object LogTags{
        /**
         * Computed once on first use and shared by every log call in this class.
         */
        val TAG by lazy { WebJsBridge2::class.java.simpleName  }
    }

    /**
     * Adds a word to a collection and reports the outcome to the page. cdata carries uwid, source
     * and successCallback (all required, otherwise it returns), plus optional dtype, parentuwid
     * and keypath, which are read but not used further.
     */
    @JavascriptInterface
    fun addScb(cdata: String?) {
        if (cdata.isNullOrEmpty()) return
        WelderexLogApi.error(LogTags.TAG, "addScb cdata: $cdata")
        try {
            val rootData = JSONObject(cdata)
            val scbUwid = rootData.optString("uwid")
            val scbDType = rootData.optString("dtype")
            val scbParentUWid = rootData.optString("parentuwid")
            val successCallback = rootData.optString("successCallback")
            val source = rootData.optString("source")
            val keyPath = rootData.optString("keypath")
            if(TextUtils.isEmpty(scbUwid) || TextUtils.isEmpty(source) || TextUtils.isEmpty(successCallback)){
                return
            }
            //保存词条数据
            UserPrefsHelper.getInstance().add(scbUwid, "app_26_")

            //如果尚未登录，则提示登录后再收藏
            if(!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp){
                // Not logged in and not the educational free build: the page gets no callback.
                // Instead a two-text dialog offers to sign in, and its confirm action dismisses
                // the dialog and opens the account module.
                activity?.launch {
                    DialogHelper.showCommonDialogTwoTexts(activity, null, R.string.add_collection_after_sign_on, R.string.sign_on_now) { dialog ->
                        dialog?.dismiss()
                        BaseApplication.getInstance().openAccountModule(this@WebJsBridge2.activity,null,null)
                    }
                }
                return
            }
            // Chooses the collection item type. Source "0" maps to 1 and anything else to 5, and
            // both become 7 when SuggestionCache.isNotSuggestionWord is true. For example, source
            // "2" for a word that is not a suggestion word gives 7.
            var itemType = if(source == "0") 1 else 5
            if(SuggestionCache.isNotSuggestionWord(scbUwid)) {
                itemType = 7
            }
            //未收藏且取得了收藏码时直接收藏，否则显示添加收藏对话框
            val isInScb = ApiRequests.isInScb(scbUwid)
            val requestScbCode = DBCollectionApi.getDefaultCollectionFid(itemType)
            // Direct add happens only when the word is not yet collected and
            // getDefaultCollectionFid did not return 99999. Any other case falls through to the
            // add-collection dialog.
            if(!isInScb && requestScbCode != 99999){
                DBCollectionApi.addCollectionWord(itemType, requestScbCode, scbUwid)
                // in_scb is re-queried after the add, so the page sees "1" only if the add
                // actually took effect.
                val isScb = ApiRequests.isInScb(scbUwid)
                try {
                    val callbackJson = JSONObject()
                    callbackJson.put("uwid", scbUwid)
                    callbackJson.put("in_scb", if (isScb) "1" else "0")
                    WelderexLogApi.error(LogTags.TAG, "$successCallback---$callbackJson")
                    callJsMethod(successCallback, callbackJson)
                } catch (e: JSONException) {
                    WelderexLogApi.exception(LogTags.TAG, e)
                }
            }else{
                // The dialog path reports only through onDismissCallback, so the page hears
                // nothing until the user closes the dialog. Nothing at all is shown unless the
                // activity is a BaseActivity.
                activity?.launch {
                    if(activity is BaseActivity){
                        val dialog = DialogHelper.showAddCollection(activity,itemType,scbUwid)
                        dialog?.onDismissCallback = {
                            try {
                                WelderexLogApi.error(LogTags.TAG, "addCollectionDialog uwid: $scbUwid")
                                //对话框关闭后将收藏状态回传给JS
                                val isScb = ApiRequests.isInScb(scbUwid)
                                val callbackJson = JSONObject()
                                callbackJson.put("uwid", scbUwid)
                                callbackJson.put("in_scb", if (isScb) "1" else "0")
                                WelderexLogApi.error(LogTags.TAG, "$successCallback---$callbackJson")
                                callJsMethod(successCallback, callbackJson)
                            } catch (e: JSONException) {
                                WelderexLogApi.exception(LogTags.TAG, e)
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Malformed cdata lands here. The uwid has not yet been recorded by UserPrefsHelper,
            // because the JSON parse is the first step that can throw.
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * JavaScript-interface methods are invoked off the UI thread. The reply is posted to the web
     * view so that calling into the page happens on the view's thread. With webView null, nothing
     * is posted.
     */
    fun callJsMethod(callback: String, callbackobj: JSONObject) {
        webView?.post(Runnable {
            webView?.callJsMethod(callback, callbackobj.toString())
        })
    }

    /**
     * 关闭当前Activity
     */
    @JavascriptInterface
    fun closeCurrentActivity() {
        WelderexLogApi.error(LogTags.TAG, "closeCurrentActivity")
        activity?.finish()
    }

    /**
     * 关闭本地加载面板
     */
    @JavascriptInterface
    fun closeLoadingPanel() {
        WelderexLogApi.error(LogTags.TAG, "closeLoadingPanel")
        // Runs closeActivity inside a coroutine on the activity. savePicture and sharePicture make
        // the same call to end their own loading state.
        activity?.launch {
            this@WebJsBridge2.activity.closeActivity()
        }
    }

    /**
     * 上传日志
     *
     * @param cdata
     */
    @JavascriptInterface
    fun commitLogs(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "commitLogs():$cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            val rootData = JSONObject(cdata)
            // Keys that are missing or explicitly JSON null stop here. Empty strings are filtered
            // again by the check below.
            if (rootData.isNull("type") || rootData.isNull("log")) {
                return
            }
            val type = rootData.optString("type")
            val log = rootData.optString("log")
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(log)) {
                when (type) {
                    "error" -> WelderexLogApi.eLog(log)
                    "debug" -> WelderexLogApi.dLog(log)
                    else -> WelderexLogApi.uLog(log)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * HTML端console.log的日志
     *
     * @param cdata
     */
    @JavascriptInterface
    fun consoleLog(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "consoleLog():$cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            val rootData = JSONObject(cdata)
            val log = rootData.optString("log")
            if (!TextUtils.isEmpty(log)) {
                WelderexLogApi.error(LogTags.TAG, log)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 应用退出
     */
    @JavascriptInterface
    fun exitApp() {
        BaseApplication.getInstance().onAppBackground()
    }

    /**
     * 获取应用版本号
     *
     * @param cdata
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppVersion(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "getAppVersion():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        val rootData = JSONObject(cdata)
        val successCallback = rootData.optString("successCallback")
        val failedCallback = rootData.optString("failedCallback")
        if(successCallback.isNullOrEmpty()){
            return
        }
        val callbackJson = JSONObject()
        // The reply is {"appVersion": <version name>} sent to successCallback. Without a
        // successCallback the method returns before building anything.
        callbackJson.put("appVersion", AppVersionHelper.VersionUtils.getVersionName())
        callJsMethod(successCallback, callbackJson)
    }

    /**
     * 获取环境变量
     *
     * @param cdata
     */
    @JavascriptInterface
    fun getEnvironmentVariable(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "getEnvironmentVariable():$cdata")
        try {
            val object1 = JSONObject()
            var os = Build.VERSION.RELEASE
            try {
                // The release string is URL-encoded, so spaces become "+". If encoding throws, the
                // raw Build.VERSION.RELEASE is kept.
                os = URLEncoder.encode(os, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception(LogTags.TAG, e)
            }
            object1.put("os", os)
            object1.put("cid", WelderexAppEnvApi.getClientId())
            object1.put("ver", AppVersionHelper.VersionUtils.getVersionName())
            object1.put("ADID", "")  //google 广告id
            object1.put("atype", 17204)
            object1.put("mod", Build.MODEL)
            object1.put("chn", WelderexAppEnvApi.getChannel())
            // Clock offset is getServertime() minus the local millisecond clock. It is positive
            // when the value from getServertime() is ahead. For example, 5000 against a local 4000
            // gives 1000.
            object1.put("delta", WelderexAppEnvApi.getServertime() - System.currentTimeMillis())
            val userInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
            if (userInfo != null) {
                // A uid of "0" is treated like no user, so the key is omitted rather than sent as
                // "0".
                if (!userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    object1.put("uid", userInfo.uid)
                }
            }
            val userOrdergrants = WelderexAppAuthApi.getUserOrderGrants(false)
            val jsonArray = JSONArray()
            // bought_grant is added only when there is at least one grant, so pages must handle
            // the key being absent, not just an empty array.
            if (!userOrdergrants.isNullOrEmpty()) {
                for (grant in userOrdergrants) {
                    jsonArray.put(grant)
                }
                object1.put("bought_grant", jsonArray)
            }
            if (!cdata.isNullOrEmpty()) {
                val rootData = JSONObject(cdata)
                val successCallback = rootData.optString("successCallback")
                val failedCallback = rootData.optString("failedCallback")
                if(successCallback.isNotEmpty()) {
                    callJsMethod(successCallback, object1)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 获取页面显示数据
     *
     * @param cdata
     */
    @JavascriptInterface
    fun getPageData(cdata: String?) {
        if (cdata.isNullOrEmpty()) return
        WelderexLogApi.nLog(LogTags.TAG + " getPageData() cdata = " + cdata)
        try {
            var dictDataString: String? = null
            val rootData = JSONObject(cdata)
            val data = rootData.optJSONObject("data")
            val successCallback = rootData.optString("successCallback")
            // Without a data object, the reply is user context instead of dictionary content: cid,
            // plus uid and auth for a real user, plus whatever AppUrls.addCommonParams adds.
            if (data == null) {
                val userJson = JSONObject()
                userJson.put("cid", NetworkRequests.getCid())
                // A placeholder account with null fields stands in when nobody is logged in, so
                // the uid check below simply skips uid and auth.
                val account = WelderexAppAccountApi.getLoginUserInfo() ?: AppAccountInfo(null, null)
                if (!account.uid.isNullOrEmpty() && account.uid != "0") {
                    userJson.put("uid", account.uid)
                    userJson.put("auth", account.auth)
                }
                AppUrls.addCommonParams(userJson)
                dictDataString = userJson.toString()
                WelderexLogApi.error(LogTags.TAG, "onGetPageDataSuccess")
            } else {
                val type = data.optString("type")
                val packagetype = data.optString("packagetype")
                val packageid = data.optString("packageid")
                val currentid = data.optString("currentid")
                val path = data.optString("path")
                // A numeric currentid is looked up as a uwid; anything else is looked up as a key.
                // For example, "10234" uses searchByUwid2 and "apple" uses searchByKey2.
                val isNumber = WelderexAppStringApi.isNumber(currentid)
                // For lesson packages, the lookup only happens when path is empty. A lesson
                // request with a path leaves dictDataString null, so no callback is made.
                if (packagetype == "lesson") { //课件
                    if (path.isNullOrEmpty()) {
                        var dict = WelderexAppLexiconApi.getADict("$packageid.$packagetype")
                        dictDataString = if (isNumber) {
                            dict?.searchByUwid2(currentid)
                        } else {
                            dict?.searchByKey2(currentid)
                        }
                    }
                } else if(packageid.isNullOrEmpty()){
                    // With no packageid, the dictionary comes from FontManager under "." plus the
                    // package type, e.g. ".dict". With a packageid it comes from the lexicon API
                    // as "<packageid>.<packagetype>", e.g. "p1.lesson".
                    var dict = FontManager.instance.getDictionary(".$packagetype")
                    dictDataString = if(isNumber){
                        dict?.searchByUwid2(currentid)
                    } else {
                        dict?.searchByKey2(if (path.isNullOrEmpty()) currentid else path)
                    }
                } else {
                    var dict = WelderexAppLexiconApi.getADict("$packageid.$packagetype")
                    dictDataString = if (isNumber) {
                        dict?.searchByUwid2(currentid)
                    } else {
                        dict?.searchByKey2(if (path.isNullOrEmpty()) currentid else path)
                    }
                }
                WelderexLogApi.info(
                    LogTags.TAG,
                    "getPageData() currentid = $currentid packagetype = $packagetype dictDataString = $dictDataString type = $type"
                )
            }
            // The dictionary result must itself be a JSON object string. Otherwise the JSONObject
            // constructor throws, the exception is logged, and the page gets no reply.
            if (dictDataString != null) {
                val jsonData = JSONObject(dictDataString)
                callJsMethod(successCallback, jsonData)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * web端获取指定多个词条是否被收藏
     *
     * @param cdata
     */
    @JavascriptInterface
    fun getScbStatus(cdata: String?) {
        if (cdata.isNullOrEmpty()) return
        WelderexLogApi.error(LogTags.TAG, "getScbStatus cdata: $cdata")
        try {
            val rootData = JSONObject(cdata)
            val words = rootData.optJSONArray("word")
            val sentences = rootData.optJSONArray("sentence")
            val callback = rootData.optString("callBack")
            // Either array may be missing, but not both, and a callback is required.
            if ((words == null && sentences == null) || callback.isNullOrEmpty()) {
                return
            }
            val scbStatusJSON = JSONObject()
            val wordCount = words?.length() ?: 0
            val sentenceCount = sentences?.length() ?: 0
            if (words != null && wordCount > 0) {
                for (i in 0 until wordCount) {
                    val uwid = words.getString(i)
                    val isInScb = ApiRequests.isInScb(uwid)
                    // Words and sentences share one result map keyed by uwid. For word ["12"] and
                    // sentence ["34"] the reply is {"scbStatus":{"12":"1","34":"0"}} when only 12
                    // is collected. A uwid present in both arrays appears once.
                    scbStatusJSON.put(uwid, if (isInScb) "1" else "0")
                }
            }
            if (sentences != null && sentenceCount > 0) {
                for (i in 0 until sentenceCount) {
                    val uwid = sentences.getString(i)
                    val isInScb = ApiRequests.isInScb(uwid)
                    scbStatusJSON.put(uwid, if (isInScb) "1" else "0")
                }
            }
            val callbackJson = JSONObject()
            callbackJson.put("scbStatus", scbStatusJSON)
            callJsMethod(callback, callbackJson)
        } catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * HTML端文本选择复制到app获取到回调
     * @param cdata
     */
    @JavascriptInterface
    fun getSelectCallback(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "getSelectCallback() value=$cdata")
        if(cdata.isNullOrEmpty()) return
        val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // At most the first 200 characters are copied. A 250-character selection copies characters
        // 0 to 199 and also shows the copy_limit toast before the completion toast.
        var clipData = ClipData.newPlainText("web_clip",if (cdata.length >= 200) cdata.substring(0, 200) else cdata)
        // The limit toast uses the trimmed length, while the cut uses the raw length. Surrounding
        // whitespace can therefore lead to truncation without the limit toast.
        if (TextUtils.getTrimmedLength(cdata) >= 200) {
            WelderexAppUiApi.showToast(R.string.copy_limit)
        }
        cm.setPrimaryClip(clipData)
        WelderexAppUiApi.showToast(R.string.copy_text_finish)
    }

    /**
     * 获取本地数据
     * {
     * "domain": "", // 数据所属的标识，为空时使用默认值
     * "successCallback": "",
     * "data": ["last_allContentIds"] // 需要查询的缓存数据标识，支持批量查询
     * }
     *
     * @param cdata
     */
    @JavascriptInterface
    fun getStorage(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "getStorage():$cdata")
        try {
            if (cdata.isNullOrEmpty()) {
                return
            }
            val rootData = JSONObject(cdata)
            val domain = rootData.optString("domain")
            val successCallback = rootData.optString("successCallback")
            val dataArray = rootData.optJSONArray("data") //指定需要查询的缓存数据标识
            val jsonObject = JSONObject()
            // A missing or empty data array still produces a reply: an empty object sent to
            // successCallback.
            if (dataArray != null && dataArray.length() > 0) {
                for (i in 0 until dataArray.length()) {
                    val name = dataArray.optString(i)
                    when (name) {
                        "cur_version", "last_version" -> {
                            // Every storage read falls back to the fixed domain "17204" when the
                            // page sends an empty domain, matching the fallback used by
                            // setStorage.
                            jsonObject.put(name, LocalStorage.getValue(domain.ifEmpty { "17204" }, name))
                        }
                        "cur_allContentIds", "last_allContentIds" -> {
                            val array = LocalStorage.getValue(domain.ifEmpty { "17204" }, name)
                            // Stored text for these keys must be a JSON array. An empty value
                            // becomes []. A value that is not array JSON throws, and the whole
                            // request ends without a callback.
                            jsonObject.put(name, if (array.isEmpty()) JSONArray() else JSONArray(array))
                        }
                        //读取授权信息
                        "isAuthority" -> {
                            // isAuthority and isVip both check the same grant id and differ only
                            // in the boolean passed to isAuthorized. Both report "1" or "0" as
                            // strings.
                            val array = if (FreeUsageLimiter.isAuthorized("4404224", true)) "1" else "0"
                            jsonObject.put(name, array)
                        }
                        "isVip" -> {
                            val array = if (FreeUsageLimiter.isAuthorized("4404224", false)) "1" else "0"
                            jsonObject.put(name, array)
                        }
                        "isSubscribe" -> {
                            // Subscription status is checked for the current login uid with no
                            // further filter.
                            val array = if (DBStudyBookApi.hasActiveProduct(WelderexAppAccountApi.getCurrentLoginUserUid(), null)) "1" else "0"
                            jsonObject.put(name, array)
                        }
                        "learn_allContentIds" -> {
                            val array = LocalStorage.getValue(domain.ifEmpty { "17204" }, name)
                            jsonObject.put(name, if (array.isEmpty()) JSONArray() else JSONArray(array))
                        }
                        else -> {
                            val array = LocalStorage.getValue(domain.ifEmpty { "17204" }, name)
                            // Any name not listed above is read as a JSON object. An empty value
                            // becomes {}. For example, data ["cur_version","isVip"] yields
                            // {"cur_version":<stored value>,"isVip":"0"} for a non-VIP user.
                            jsonObject.put(name, if (array.isEmpty()) JSONObject() else JSONObject(array))
                        }
                    }
                }
            }
            callJsMethod(successCallback, jsonObject)
        } catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * Web端获取本地时间戳与服务器相差的毫秒数
     *
     * @param cdata
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getTimeShift(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "getServerTime():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        val rootData = JSONObject(cdata)
        val successCallback = rootData.optString("successCallback")
        val failedCallback = rootData.optString("failedCallback")
        if(successCallback.isEmpty()){
            return
        }
        val callbackJson = JSONObject()
        callbackJson.put("delta", WelderexAppEnvApi.getServertime() - System.currentTimeMillis())
        callJsMethod(successCallback, callbackJson)
    }

    /**
     * web端判断是否安装了某个app
     *
     * @param cdata
     */
    @JavascriptInterface
    fun isOtherAppInstalled(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "isOtherAppInstalled $cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val rootData = JSONObject(cdata)
            val appId = rootData.optString("appId")
            val successCallback = rootData.optString("successCallback")
            // The reply is {"status": 1} or {"status": 0} as a number, unlike most flags here,
            // which are sent as strings. Any failure, including parsing, is only logged.
            val status = if (WelderexAppMarketApi.isOtherAppInstalled(appId)) 1 else 0
            val callbackJson = JSONObject()
            callbackJson.put("status", status)
            callJsMethod(successCallback, callbackJson)
        }catch (e: Throwable){
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 定位某个位置
     *
     * @param positionJsonObject
     */
    @JavascriptInterface
    fun jumpPosition(positionJsonObject: JSONObject) {
        try {
            WelderexLogApi.debug(LogTags.TAG, "jumpPosition() positionJson=$positionJsonObject")
            val jsonString = positionJsonObject.toString()
            webView?.post(Runnable {webView?.callJsMethod("jumpPosition", jsonString) })
        } catch ( e: Throwable){
            // 异常直接忽略
        }
    }

    /**
     * 返回
     *
     */
    @JavascriptInterface
    fun onPressBack() {
        WelderexLogApi.error(LogTags.TAG, "onPressBack()")
        // Delegates to the activity's back handling, so whatever that activity does on back
        // applies here.
        activity?.onBackPressed()
    }

    /**
     * web端弹框的显示
     * @param cdata
     */
    @JavascriptInterface
    fun onWebDialogShow(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "onWebDialogShow $cdata")
    }

    /**
     * 打开小程序
     *
     * @param cdata
     * "appletId":"xxxxx",// 小程序ID
     * "path":"xxxx.html?id=1",//拉起小程序页面的路径
     * "miniprogramType":""//小程序版本类型
     */
    @JavascriptInterface
    fun openApplets(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "openApplets cdata=$cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            // A missing WeChat install is logged as an event but does not stop the launch attempt
            // below.
            if (!WelderexAppShareApi.isWechatInstalled()) {
                WelderexLogApi.uLog("notice_push_act_app_10")
            }
            val cdataJson = JSONObject(cdata)
            val appletId = cdataJson.optString("appletId")
            var path = cdataJson.optString("path")
            // Accepts both field spellings. path wins over miniProgramPath, and miniprogramType
            // wins over miniProgramType.
            if (path.isNullOrEmpty()) {
                path = cdataJson.optString("miniProgramPath")
            }
            var miniProgramType = cdataJson.optString("miniprogramType")
            if (miniProgramType.isNullOrEmpty()){
                miniProgramType = cdataJson.optString("miniProgramType")
            }
            val userTag = WelderexAppEnvApi.getUserTagData()
            // The user tag text is parsed with Gson. A null result skips the role, stage and grade
            // parameters, leaving only atype.
            val userTagInfo = Gson().fromJson(userTag, AppUserLabelInfo::class.java)
            val queryBuffer = java.lang.StringBuilder()
            // The separator depends on whether the path already has a query. For example,
            // "page.html?id=1" with role "2" and grade "3" becomes
            // "page.html?id=1&atype=17204&role=2&grade=3", and "page.html" starts with
            // "?atype=17204".
            queryBuffer.append(if (path.contains("?")) "&atype=17204" else "?atype=17204")
            if (userTagInfo != null) {
                queryBuffer.append("&role=" + userTagInfo.role)
                if (!userTagInfo.schoolStage.isNullOrEmpty()) {
                    queryBuffer.append("&kid_educational_stage=" + userTagInfo.schoolStage)
                }
                if (!userTagInfo.grade.isNullOrEmpty()) {
                    queryBuffer.append("&grade=" + userTagInfo.grade)
                }
            }
            var path1: String? = path
            // optString never returns null and the buffer always holds at least the atype
            // parameter, so the query is appended to every path.
            if (queryBuffer.isNotEmpty() && path != null) {
                path1 += queryBuffer.toString()
            }
            WelderexLogApi.error(
                LogTags.TAG,
                "打开小程序：参数：$queryBuffer ，版本：$miniProgramType"
            )
            WelderexAppShareApi.openApplets(appletId,path1,miniProgramType)
        } catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 打开应用市场APP
     *
     * @param cdata
     */
    @JavascriptInterface
    fun openMarket(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "openMarket $cdata")
        try {
            // Empty cdata opens the market for this app. A non-empty packageName opens the listing
            // for that package instead.
            if (TextUtils.isEmpty(cdata)) {
                WelderexAppMarketApi.openMarket()
                return
            }
            val rootData = JSONObject(cdata)
            val packageName = rootData.optString("packageName")
            if (!packageName.isNullOrEmpty()) {
                WelderexAppMarketApi.openMarket(packageName)
            }else {
                WelderexAppMarketApi.openMarket()
            }
        }catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 将对应的数据传递给Java端
     * @param cdata
     */
    @JavascriptInterface
    fun openNativeActivity(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "openNativeActivity $cdata")
        try {
            val objectData = JSONObject(cdata)
            val key = objectData.optString("clickType")
            if(!key.isNullOrEmpty()){
                val map = HashMap<String, String>()
                val keySets = objectData.keys()
                while (keySets.hasNext()) {
                    val key: String = keySets.next() as String
                    // Keys with empty values are dropped, and nested values arrive as their JSON
                    // text, because optString stringifies them.
                    if (!TextUtils.isEmpty(key)) {
                        val value = objectData.optString(key)
                        if (!TextUtils.isEmpty(value)) {
                            map[key] = value
                        }
                    }
                }
                //处理推广按钮点击事件
                PromotionCache.dispatchPromotionEvents(activity, map)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * Web端点击词语获取词典信息
     * @param cdata
     */
    @JavascriptInterface
    fun popupDict(cdata: String?) {
        var prevText: String
        var nextText: String
        var word: Char
        var isEnWord: Boolean
        WelderexLogApi.error(LogTags.TAG, "popupDict data: $cdata")
        try {
            val jsonObject = JSONObject(cdata)
            prevText = jsonObject.optString("prevText")
            nextText = jsonObject.optString("nextText")
            if (prevText.isNullOrEmpty() && nextText.isNullOrEmpty()) {
                return
            }
            // The tapped character is the first character of nextText, or the last character of
            // prevText when nextText is empty. For prevText "ca" and nextText "t", word is 't'.
            word = if (!nextText.isNullOrEmpty()) {
                nextText[0]
            } else {
                prevText[prevText.length - 1]
            }
            isEnWord = WelderexAppStringApi.isEnglishLetter(word)
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.TAG, e)
            return
        }
        try {
            if (isEnWord) {
                // This network call runs on the bridge thread that invoked popupDict, and the
                // dialog is only launched after the response arrives.
                val urlResponse = NetworkRequests.requestChajuStatisticBytes(WelderexAppEnvApi.getGtypeId().toString(),null,prevText,nextText)
                if(urlResponse != null){
                    WelderexLogApi.info(
                        LogTags.TAG, "CLICK_WORD = " +
                                String(urlResponse)
                    )
                    val dataJson = JSONObject(String(urlResponse)).optJSONObject("data")
                    // A response without a data.uwid array ends the method quietly. Every entry is
                    // kept as text, in response order.
                    val array: JSONArray = dataJson.optJSONArray("uwid")?:return
                    val uwidList = ArrayList<String>()
                    val length = array.length()
                    for (i in 0 until length) {
                        uwidList.add(array.get(i).toString())
                    }
                    activity?.launch {
                        // The dialog reports back through popupDictCallback: a query selection
                        // highlights it in the page, and dismissal tells the page to close its
                        // dictionary state.
                        DialogHelper.showWordClickForEng(this@WebJsBridge2.activity,uwidList, word.toString())?.let {
                            it.queryListener = object: DialogWordClickForEng.QueryListener {
                                override fun onQuery(query: String) {
                                    popupDictCallback(false, query)
                                }
                            }
                            it.onDismissCallback = {
                                popupDictCallback(true, "")
                            }
                        }
                    }
                }
            } else {
                val dict = FontManager.instance.getDictionary(".dict")
                if(dict != null){
                    val multiRes = dict?.searchByCnClick2(prevText,nextText)
                    // Candidate entries from searchByCnClick2 come as one tab-separated string. A
                    // null result gives an empty list and nothing is shown.
                    val dictList = multiRes?.run { multiRes.split("\t") }?: ArrayList()
                    if(dictList.isEmpty())return
                    val notesList = ArrayList<String>()
                    notesList.addAll(dictList)
                    activity?.launch {
                        DialogHelper.showWordShowForChn(this@WebJsBridge2.activity,notesList, word.toString())?.let {
                            it.listener = object: DialogWordShowForChn.OnQueryListener {
                                override fun onQuery(query: String) {
                                    popupDictCallback(false, query)
                                }
                            }
                            it.onDismissCallback = {
                                popupDictCallback(true, "")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * Sends {"action","query"} to the page function named popupDictCallback. Dismissal sends
     * "closeDict" with an empty query; a selection sends "highLight" with the chosen text.
     */
    fun popupDictCallback(isCloseSupplier: Boolean, query: String?) {
        try {
            activity?.launch {
                    val action = if (isCloseSupplier) "closeDict" else "highLight"
                    val objectCallback = JSONObject()
                    objectCallback.put("action", action)
                    objectCallback.put("query", query)
                    callJsMethod("popupDictCallback", objectCallback)
                }
            } catch (e: Exception) {
            WelderexLogApi.error(LogTags.TAG, e.message)
        }
    }

    /**
     * web端发起登录
     */
    @JavascriptInterface
    fun requestLogin() {
        WelderexLogApi.error(LogTags.TAG, "requestLogin()")
        val loginStatus = WelderexAppAccountApi.isLogin()
        if (loginStatus) {
            WelderexAppUiApi.showToast(R.string.user_has_login)
        } else {
            BaseApplication.getInstance().openAccountModule(activity,null,null)
        }
    }

    /**
     * web端调用支付购买
     * @param cdata
     * {
     * "grant":"",
     * "quantity":""
     * }
     */
    @JavascriptInterface
    fun requestNativePay(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "requestNativePay $cdata")
        // The payload is parsed inside a coroutine launched on the activity, so nothing is read
        // when the activity is null.
        activity?.launch {
            val paramObject = JSONObject(cdata)
            val grant = paramObject.optString("grant")
            val quantity = paramObject.optString("quantity")
            if (!grant.isNullOrEmpty()) {
            }
        }
    }

    /**
     * 保存图片从WEB页面传过来的图片数据不一定是base64，
     * 也可能只返回一个链接，这样需要原生端下载图片。
     * @param cdata
     */
    @JavascriptInterface
    fun savePicture(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "savePicture $cdata")
        if (cdata.isNullOrEmpty()) return
        activity?.launch {
            try {
                // A loading dialog is shown before parsing. The closeActivity call at the end runs
                // after both success and a caught exception.
                this@WebJsBridge2.activity?.showLoadingDialogById(R.string.loading)
                val cdataJson = JSONObject(cdata)
                val imgData = cdataJson.optString("imgData")
                val imgUrl = cdataJson.optString("imgUrl")
                if (imgData.isNotEmpty()) {
                     withContext(Dispatchers.IO){
                        val bitmapArray = Base64.decode(
                            imgData.substringAfter("base64,"),
                            Base64.DEFAULT
                        )
                        BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
                    }
                } else if (imgUrl.isNotEmpty()) {
                    if(!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())){
                        DialogHelper.showNetworkError(this@WebJsBridge2.activity)
                        // With no network, the error dialog is shown and the coroutine returns
                        // here, skipping the closing closeActivity call.
                        return@launch
                    }
                    withContext(Dispatchers.IO){
                        val bils = NetworkRequests.downloadBytes(imgUrl)
                        bils?.run {
                            if (bils.isNotEmpty()) {
                                BitmapFactory.decodeByteArray(bils, 0, bils.size)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.TAG, e)
            }
            this@WebJsBridge2.activity?.closeActivity()
        }
    }

    /**
     * 设置本地缓存数据
     * {
     * "data":{
     * "cur_version":{
     * "KS2_2201V_1.1.10":52356
     * }
     * },
     * "successCallback": "",
     * "domain": "anydict_205" //该数据对应的词条标识
     * }
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setStorage(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "setStorage():$cdata")
        if (cdata.isNullOrEmpty()) return
        val domainJsonObject = JSONObject(cdata)
        val dataJsonObject = domainJsonObject.optJSONObject("data")
        val successCallback = domainJsonObject.optString("successCallback")
        val domain = domainJsonObject.optString("domain")
        var result = false
        if (dataJsonObject != null) {
            val domainKeyIterator = dataJsonObject.keys()
            while (domainKeyIterator.hasNext()) {
                val itemKey = domainKeyIterator.next()
                var storageValue = dataJsonObject.optString(itemKey)
                if(itemKey.startsWith("kc_")){
                    //需要设置最近更新时间
                    val historyItem = dataJsonObject.optJSONObject(itemKey)
                    historyItem.put("state", 2)
                    historyItem.put("modify_time", WelderexAppEnvApi.getTs())
                    storageValue = historyItem.toString()
                }
                if (storageValue != null) {
                    result = LocalStorage.putValue(
                        domain.ifEmpty { "17204" },
                        itemKey,
                        storageValue
                    )
                }
            }
        }
        if (successCallback.isNotEmpty()) {
            val callbackJsonObject = JSONObject()
            callbackJsonObject.put("status", if (result) "1" else "0")
            callJsMethod(successCallback, callbackJsonObject)
        }
    }

    /**
     * 分享页面
     *
     * @param cdata
     * {
     * "url":"",// 分享的页面链接
     * "title":"",//分享的页面标题
     * "desc":"" ,//分享的页面描述
     * "img":"" , //分享的图片地址
     * }
     */
    @JavascriptInterface
    fun sharePage(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "sharePage():$cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val cdataJson = JSONObject(cdata)
            val url = cdataJson.optString("url")
            val title = cdataJson.optString("title")
            val description = cdataJson.optString("desc")
            val imageUrl = cdataJson.optString("img")
            activity?.launch {
                val path = AssetReader.getFilePath(activity, "image/")
                // The image is always written under the same name in the app's "image/" directory,
                // and the download runs on Dispatchers.IO before the dialog is shown.
                val fileName = path + "share_picture.png"
                val sharePicturePath = async(Dispatchers.IO) {
                    NetworkRequests.downloadFile(imageUrl, fileName)
                }.await()
                DialogHelper.showPurchaseWithoutTips(activity,title,description,url,sharePicturePath)
            }
        }catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 分享图片
     * @param cdata
     * {
     * "imgData":base64图片数据,
     * "imgUrl":图片url
     * }
     */
    @JavascriptInterface
    fun sharePicture(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "sharePicture()")
        if (TextUtils.isEmpty(cdata)) return
        activity?.launch {
            try {
                activity?.showLoadingDialogById(R.string.loading)
                val rootData = JSONObject(cdata!!)
                val imgData = rootData.optString("imgData")
                val imgUrl = rootData.optString("imgUrl")
                var shareBm: Bitmap? = null
                if (!imgData.isNullOrEmpty()) {
                    withContext(Dispatchers.IO){
                        val bitmapArray =
                            Base64.decode(imgData.substringAfter("base64,"), Base64.DEFAULT)
                        shareBm = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
                    }
                } else if (!imgUrl.isNullOrEmpty()) {
                    if(!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())){
                        DialogHelper.showNetworkError(this@WebJsBridge2.activity)
                        return@launch
                    }
                    withContext(Dispatchers.IO){
                        val binaryData = NetworkRequests.downloadBytes(imgUrl)
                        // A null or empty download leaves shareBm null, which leads to the
                        // share_error toast below.
                        shareBm = if (binaryData != null && binaryData.isNotEmpty()) {
                            BitmapFactory.decodeByteArray(binaryData, 0, binaryData.size)
                        } else {
                            null
                        }
                    }
                }
                // With neither field set, no bitmap is attempted and no toast or dialog appears.
                // Only the loading state is closed at the end.
                if (!imgData.isNullOrEmpty() || !imgUrl.isNullOrEmpty()) {
                    if (shareBm == null) {
                        WelderexAppUiApi.showToast(R.string.share_error)
                    } else {
                        DialogHelper.showSimpleBitmapShare2(activity,shareBm!!)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.TAG, e)
            }
            // Runs after success, a handled failure or a caught exception, but not after the
            // no-network early return above.
            activity?.closeActivity()
        }
    }

    /**
     * 显示加载面板
     * @param cdata:
     */
    @JavascriptInterface
    fun showLoadingPanel(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "showLoadingPanel $cdata")
        activity?.launch {
            // Missing or malformed cdata is logged and replaced by an empty object, so the panel
            // still shows with the default loading text.
            val objectData = try { JSONObject(cdata) } catch (e: JSONException) { WelderexLogApi.exception(LogTags.TAG, e); JSONObject() }
            var message = objectData.optString("message")
            activity?.showLoadingDialog(if (message.isNullOrEmpty()) activity.getString(R.string.loading) else message,true)
        }
    }

    /**
     * 显示原生Toast
     *
     * @param cdata
     */
    @JavascriptInterface
    fun showNativeToast(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "showNativeToast():$cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            val rootData = JSONObject(cdata)
            val message = rootData.optString("message")
            if (!TextUtils.isEmpty(message)) {
                WelderexAppUiApi.showToast(message)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(LogTags.TAG, e)
        }
    }

    /**
     * 修改规格弹窗透明背景透明度
     * @param cdata
     */
    @JavascriptInterface
    fun updateDialogDimAmount(cdata: String?) {
        WelderexLogApi.error(LogTags.TAG, "updateDialogDimAmount $cdata")
        activity?.launch {
            val propertyData = JSONObject(cdata)
            val dimAmount = propertyData.optString("dimAmount")
        }
    }

}
