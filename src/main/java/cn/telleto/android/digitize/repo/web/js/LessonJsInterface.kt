/*
 * Bridges a lesson web page and native code in both directions. Most methods marked
 * @JavascriptInterface parse a JSON string from the page, usually holding a "data" object and an
 * optional "successCallback" function name. They then do native work: opening URLs, reporting
 * authorization and prices, starting purchases, toggling subscriptions, launching the video player
 * or reading local page data. Where they answer, they call back through callJsMethod. The
 * unannotated methods push native player and login events to fixed page functions such as
 * onProgressUpdate and updatePage. State shared across calls is the page-set dtype and
 * audioPlayer, and flags cross the bridge as the strings "1" and "0" rather than booleans.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi

import welderex.hub.DialogHelper
import welderex.hub.FreeUsageLimiter
import welderex.hub.HomeLessonViewModel
import welderex.hub.LogConcatHelper
import welderex.hub.LogHelper
import welderex.hub.ModuleInfoHolder
import welderex.hub.VideoPlayer

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The hosting activity serves as the context for dialogs, page launches and coroutines; it may be
 * null, and then the calls guarded with ?. (launch, startActivityForResult) are skipped.
 */
class LessonJsInterface(context: BaseActivity?) : BaseJsInterface(context) {
    /**
     * Assigned from outside; tellNative's updateKey stops its inner player, onPlayerSeekEnd seeks
     * it, release and onBackEvent release it, and onBackEvent also drops the reference so later
     * calls on it become no-ops.
     */
    var audioPlayer: VideoPlayer? = null

    var dtypeName: String? = null

    // 当前课程的 dtype，由页面设置
    var dtype: String? = null

    /**
     * Pushes the playback position to the page's onProgressUpdate as {"progress":…,"duration":…},
     * passing both numbers through unchanged.
     */
    @Throws(JSONException::class)
    fun onProgressUpdate(progress: Int, duration: Int) {
        val jsonData = JSONObject()
        jsonData.put("progress", progress)
        jsonData.put("duration", duration)
        callJsMethod("onProgressUpdate", jsonData)
    }

    /**
     * Sends {"state":"1"} for true and {"state":"0"} for false to the page's playOrPauseAudio.
     */
    fun playOrPauseAudio(currentStatus: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("state", if (currentStatus) "1" else "0")
        callJsMethod("playOrPauseAudio", jsonObject)
    }

    /**
     * The page function is onLoadingStatusUpdate, not this method's name; status is "1"/"0" and
     * percent stays a number, e.g. (true, 40) sends {"status":"1","percent":40}.
     */
    @Throws(JSONException::class)
    fun onLoading(loading: Boolean, percent: Int) {
        val jsonData = JSONObject()
        jsonData.put("status", if (loading) "1" else "0")
        jsonData.put("percent", percent)
        callJsMethod("onLoadingStatusUpdate", jsonData)
    }
    /**
     * Recomputes both flags after login and sends them to updatePage: isVip from the usage limiter
     * with the fixed grant string and false, and isSubscribe from whether the study-book database
     * holds an active product for the current user's uid and dtype.
     */
    fun onLoginSuccess() {
        val jsonObject = JSONObject()
        val isVip = FreeUsageLimiter.isAuthorized("4404224", false)
        jsonObject.put("isVip", if (isVip) "1" else "0")
        val isSubscribe =
            DBStudyBookApi.hasActiveProduct(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype)
        jsonObject.put("isSubscribe", if (isSubscribe) "1" else "0")
        callJsMethod("updatePage", jsonObject)
    }

    /**
     * 打开其他的url
     *
     * @param cdata json字符串
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun openOtherUrl(cdata: String?) {
        LogHelper.logConcat("cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata != null) {
            // Expected shape is {"data":{"isBuildIn":…,"url":…}}; a malformed string throws
            // JSONException out of this method, unlike tellNative, which catches it.
            val jsonObject = JSONObject(cdata)
            val data = jsonObject.optJSONObject("data")
            val successCallback = jsonObject.optString("successCallback")
            val isBuildIn = data.optString("isBuildIn")
            // Trimmed so whitespace around the address from the page does not reach Uri.parse or
            // showWebPage.
            val url = data.optString("url").trim()
            // Only "1" routes to the policy API's showWebPage together with dtype; any other
            // value, including the "" that optString gives for a missing key, hands the URL to
            // whatever app handles ACTION_VIEW.
            if (isBuildIn == "1") {
                WelderexUserPolicyApi.showWebPage(context, url, null, dtype)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Android requires this flag when an activity is started from a non-activity
                // context, such as the application instance used below.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                //如果系统没有能够打开文档的应用程序，会抛出异常，此处捕获并记录
                try {
                    BaseApplication.getInstance().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }
    }


    /**
     * 获取激活信息
     *
     * @param cdata json字符串
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getActiveInfo(cdata: String?) {
        // Answers the page with broadcast display settings taken from the module intro info.
        LogHelper.logConcat("getActiveInfo cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata != null) {
            val jsonObject = JSONObject(cdata)
            val data = jsonObject.optJSONObject("data")
            val successCallback = jsonObject.optString("successCallback")
            val domain = jsonObject.optString("domain")
            // A "domain" at the top level, not inside data, overrides the page-set dtype; a
            // missing or empty domain falls back to this.dtype.
            val dtype = if (domain.isNullOrEmpty()) {
                this.dtype
            } else domain

            // The Gson instance comes from the view model and is null when baseViewModel is null.
            val moduleInfo = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(dtype, baseViewModel?.gson)
            val jsonData = JSONObject()
            // With no module info, the callback still fires, with an empty object.
            if (moduleInfo != null) {
                val broadcastText = moduleInfo.broadcastText
                jsonData.put("broadcastText", broadcastText ?: "")
                val broadcastColor = moduleInfo.broadcastColor
                // A missing color defaults to #E4504F; the other missing fields become empty
                // strings.
                jsonData.put("broadcastColor", broadcastColor ?: "#E4504F")
                val broadcastFontSize = moduleInfo.broadcastFontSize
                jsonData.put("broadcastFontSize", broadcastFontSize ?: "")
                val broadcastFontStyle = moduleInfo.broadcastFontStyle
                jsonData.put("broadcastFontStyle", broadcastFontStyle ?: "")
            }
            callJsMethod(successCallback, jsonData)
        }

    }

    /**
     * 获取权限信息
     *
     * @param cdata json字符串
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAuthorityInfo(cdata: String?) {
        // Answers the page with login, payment and authorization flags plus prices and free words
        // for the grant in data.
        LogHelper.logConcat("getAuthorityInfo cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata != null) {
            val jsonObject = JSONObject(cdata)
            val data = jsonObject.optJSONObject("data")
            val successCallback = jsonObject.optString("successCallback")
            val grant = data.optString("grant")
            val dtype = data.optString("dtype")
            val moduleInfo = ModuleInfoHolder.ModuleInfoDao.parseModuleInfoWithIntro(grant, baseViewModel?.gson)



            // isPay and isAuthority both check the grant but differ in the limiter's second
            // argument (false vs true); isVip checks the fixed grant string.
            val isPay = FreeUsageLimiter.isAuthorized(grant, false)
            val isVip = FreeUsageLimiter.isAuthorized("4404224", false)
            val isAuthority = FreeUsageLimiter.isAuthorized(grant, true)
            val isLogin = if (WelderexAppAccountApi.isLogin()) "1" else "0"
            val jsonData = JSONObject()
            jsonData.put("isPay", if (isPay) "1" else "0")
            jsonData.put("isLogin", isLogin)
            jsonData.put("isVip", if (isVip) "1" else "0")
            jsonData.put("isAuthority", if (isAuthority) "1" else "0")
            // When moduleInfo or priceInfo is null, JSONObject.put with a null value removes the
            // key, so the page sees the price field missing rather than null.
            jsonData.put("original_price", moduleInfo?.priceInfo?.price)
            jsonData.put("vip_price", moduleInfo?.priceInfo?.vip_price)
            // freeWords is always sent as an array, empty when the intro has no free list.
            val freeWords = JSONArray()
            moduleInfo?.introInfo?.free?.forEach {
                freeWords.put(it)
            }
            jsonData.put("freeWords", freeWords)

            callJsMethod(successCallback, jsonData)
        }
    }

    /**
     * 付费
     *
     * @param cdata json字符串
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun pay(cdata: String?) {
        // Starts a purchase for data.grant, optionally after a confirmation dialog, and notifies
        // the page only when payment succeeds.
        LogHelper.logConcat("pay cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata != null) {
            val jsonObject = JSONObject(cdata)
            val data = jsonObject.optJSONObject("data")
            val successCallback = jsonObject.optString("successCallback")
            val grant = data.optString("grant")
            val dtype = data.optString("dtype")
            // "1" means that a successful payment also records a local subscription for
            // data.dtype, stamped with the server time.
            val needSubscribe = data.optString("needSubscribe")

            if (grant != null) {
                val moduleInfo = ModuleInfoHolder.ModuleInfoDao.parseModuleInfoWithIntro(grant, baseViewModel?.gson)
                val buyTips = moduleInfo?.introInfo?.buyConfirmText
                // Runs after the purchase flow; a false payStatus does nothing, so a failed or
                // cancelled purchase leaves the page as it was.
                val onBuy: (AppPurchaseResultInfo) -> Unit = { purchaseResultInfo: AppPurchaseResultInfo ->
                    if (purchaseResultInfo.payStatus) {
                        if (needSubscribe == "1") {
                            DBStudyBookApi.saveUserProduct(dtype,WelderexAppEnvApi.getServertime())
                        }
                        // Without a callback name, updatePage is called with no payload; otherwise
                        // the named callback receives {"state":"1"}.
                        if (successCallback.isNullOrEmpty()) {
                            callJsMethod("updatePage")
                        } else {
                            val jsonData = JSONObject()
                            jsonData.put("state", "1")
                            callJsMethod(successCallback, jsonData)
                        }
                    }
                }
                // Non-blank buyConfirmText shows the broadcast dialog first and starts payment
                // only from its confirm action; blank or missing text goes straight to startPay.
                if (buyTips.isNullOrBlank()){
                    baseViewModel?.startPay(context, grant, onBuy)
                }else{
                    DialogHelper.launcher.showBroadcast(context, moduleInfo?.introInfo?.buyConfirmText ?: "", 1){
                        baseViewModel?.startPay(context, grant, onBuy)
                    }
                }
            }
        }
    }

    /**
     * tell Native
     *
     * @param cdata json字符串
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        // Dispatches on data.type; unlike the other entry points, a malformed payload here is
        // logged and swallowed instead of thrown.
        LogConcatHelper.logConcat("tellNative cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata != null) {
            val jsonObject = try {
                JSONObject(cdata)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
                return
            }
            val data = jsonObject.optJSONObject("data")
            val successCallback = jsonObject.optString("successCallback")
            // A type that matches no branch falls through the when and has no effect.
            val type = data.optString("type")

            when (type) {
                "kc_login" -> {
                    BaseApplication.getInstance()
                    BaseApplication.openAccountModule(context, null, null)
                }
                "kc_subscribe" -> {
                    // The page sends its current state, so this toggles: "0" saves the product for
                    // this.dtype and replies {"state":"1"}, while any other value removes it and
                    // replies {"state":"0"}.
                    val state = data.optString("state")
                    if (WelderexAppAccountApi.isLogin()) {
                        val jsonData = JSONObject()
                        if (state == "0") {
                            DBStudyBookApi.saveUserProduct(dtype!!,WelderexAppEnvApi.getServertime())
                            jsonData.put("state", "1")
                        } else {
                            DBStudyBookApi.removeUserProduct(dtype!!)
                            jsonData.put("state", "0")
                        }
                        callJsMethod(successCallback, jsonData)
                    } else {
                        // When not logged in, the user is asked to sign on first; the confirm
                        // action dismisses the dialog and opens the account module, and the page
                        // gets no callback.
                        DialogHelper.launcher.showCommonDialogTwoTexts(context, null, R.string.subscription_after_sign_on, R.string.sign_on_now){ dialog: DialogInterface? ->
                            dialog?.dismiss()
                            BaseApplication.getInstance()
                            BaseApplication.openAccountModule(context, null, null)
                        }
                    }
                }
                "kc_course_dialog" -> {
                    // getString, unlike optString, throws JSONException when grant is missing, and
                    // that escapes tellNative because only the constructor is wrapped.
                    val grant = data.getString("grant")
                    val dtype = data.optString("dtype")
                    val needSubscribe = data.optString("needSubscribe")
                    // The result is checked when the purchase dialog is dismissed, not through a
                    // payment callback, so closing it without buying fails the authorization check
                    // and sends nothing.
                    val dialog = DialogHelper.launcher.showReadPurchase(context, grant, 101)
                    dialog?.onDismissCallback = {
                        if (FreeUsageLimiter.isAuthorized(grant, true)){

                            if (needSubscribe == "1") {
                                DBStudyBookApi.saveUserProduct(dtype,WelderexAppEnvApi.getServertime())
                            }

                            val jSonData = JSONObject()
                            jSonData.put("state", "1")
                            // Without a callback name, updatePage receives {"state":"1"}, unlike
                            // pay, which calls updatePage with no payload.
                            if (successCallback.isNullOrEmpty()) {
                                callJsMethod("updatePage", jSonData)
                            } else {
                                callJsMethod(successCallback, jSonData)
                            }
                        }
                    }
                }
                "kc_vip_page" -> {
                    //跳转vip付费页面
                    val moduleInfo = ModuleInfoHolder.ModuleInfoDao.parseModuleInfo(dtype, baseViewModel?.gson)
                    // Looks up the module by this.dtype, ignoring any dtype in data; updatePage is
                    // called on every dismissal of the purchase dialog, whatever the outcome.
                    val buyTips = moduleInfo?.introInfo?.buyConfirmText
                    if (buyTips.isNullOrBlank()){
                        val dialog = DialogHelper.launcher.showPurchaseWithoutTips(context, 101)
                        dialog?.dismissCallback = {
                            callJsMethod("updatePage")
                        }
                    }else{
                        DialogHelper.launcher.showBroadcast(context, moduleInfo?.introInfo?.buyConfirmText ?: "", 1){
                            val dialog = DialogHelper.launcher.showPurchaseWithoutTips(context, 101)
                            dialog?.dismissCallback = {
                                callJsMethod("updatePage")
                            }
                        }
                    }

                }
                "kc_vip" -> {
                    val state = data.optString("state")
                    // Same purchase dialog as kc_vip_page, but the page is told only if the fixed
                    // grant string is authorized (checked with true) after dismissal.
                    val dialog = DialogHelper.launcher.showPurchaseWithoutTips(context, 101)
                    dialog?.onDismissCallback = {
                        if (FreeUsageLimiter.isAuthorized("4404224",true)){
                            val jsonData = JSONObject()
                            jsonData.put("state", "1")
                            if (successCallback.isNullOrEmpty()) {
                                callJsMethod("updatePage", jsonData)
                            } else {
                                callJsMethod(successCallback, jsonData)
                            }
                        }
                    }
                }
                "updateKey" -> {
                    // Stops the inner player but keeps audioPlayer, so it is not released and can
                    // be used again.
                    val player = audioPlayer?.player
                    player?.stop()
                }
                "kc_noNet" -> {
                    DialogHelper.launcher.showNetworkError(context)
                }
                "kc_pageData" -> {
                    // 在IO线程读取本地页面数据，再回到主线程交给页面
                    val dataKey = data.optString("data_key")
                    // The coroutine starts on Main so that callJsMethod runs there after await,
                    // while the resource read runs on IO; a missing data_key reads as "".
                    context?.launch(Dispatchers.Main) {
                        val getLocalAsync = context!!.async(Dispatchers.IO) {
                            val viewModel = baseViewModel as? HomeLessonViewModel
                            // If the view model is not a HomeLessonViewModel or no resource is
                            // found, the page receives an empty string; otherwise it gets the
                            // bytes decoded as UTF-8 text, passed as a raw string and not as a
                            // JSON object.
                            val resBytes = if (viewModel != null){
                                HomeLessonViewModel.getWebResource(viewModel.dtypeId,viewModel.lexiconDict,viewModel.lessonIndexInfo,viewModel.buildInLessonIndexInfo,dataKey) ?: ByteArray(0)
                            }else{
                                ByteArray(0)
                            }
                            return@async String(resBytes,Charsets.UTF_8)
                        }
                        val localData: String = getLocalAsync.await()
                        callJsMethod(successCallback,localData)
                    }



                }
            }
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun videoPlayer(cdata: String?) {


        // Checked before logging or parsing; when offline, only the network error dialog is shown.
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())){
            DialogHelper.launcher.showNetworkError(context)
            return
        }

        LogHelper.logConcat("videoPlayer cdata = ", cdata, WelderexLogApi, TAG)

        if (cdata != null) {
            val jsonObject = JSONObject(cdata)
            val data = jsonObject.optJSONObject("data")
            val grant = data.optString("grant")
            val dtype = data.optString("dtype")
            val wordId = data.optString("wordId")
            val videoId = data.optString("videoId")
            // Expected as [{"wordId":…,"videoIds":[…]}]; e.g. [{w1,[v1,v2]},{w2,[v3]}] yields
            // videoIdList [v1,v2,v3] and maps v1 and v2 to one shared info with id w1 and v3 to
            // one with id w2; a repeated video id is listed twice and keeps the last word.
            val canPlayVideoIds = data.optJSONArray("canPlayVideoIds")

            val videoIdList = ArrayList<String>()
            val itemIdHash = HashMap<String,CourseContentDataInfo>()
            if (canPlayVideoIds != null) {
                val size = canPlayVideoIds.length()
                for (i in 0 until size) {
                    val jsonObject: JSONObject = canPlayVideoIds.getJSONObject(i)
                    val wordId = jsonObject.optString("wordId")
                    val itemInfo = CourseContentDataInfo()
                    itemInfo.id = wordId
                    val videoIds = jsonObject.optJSONArray("videoIds")
                    val videoSize = videoIds.length()
                    for (j in 0 until videoSize) {
                        val video = videoIds.getString(j)
                        videoIdList.add(video)
                        itemIdHash[video] = itemInfo
                    }
                }
            }

            // videoId is the video playback starts from; the list and map supply the
            // continuous-play sequence, and the flags are sent as "1" strings.
            val videoPlayExtraData =
                VideoPlayExtraData(videoId)
            videoPlayExtraData.grant  = grant
            videoPlayExtraData.dtype = dtype
            videoPlayExtraData.isContinuousPlay  = "1"
            videoPlayExtraData.videoIdList = videoIdList
            videoPlayExtraData.itemIdHash = itemIdHash
            videoPlayExtraData.isLesson = "1"

            videoPlayExtraData.isShowInfo = "1"
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("extra_data", videoPlayExtraData)
            // The result arrives in the activity's onActivityResult under request code 2020.
            context?.startActivityForResult(intent, 2020)
        }
    }

    @JavascriptInterface
    fun onPlayerStartOrPause(cdata: String?) {
    }

    @JavascriptInterface
    fun onPlayerSeekEnd(cdata: String?) {
        // The payload is flat, with no data wrapper: {"fromUser":…,"seekTo":…}.
        LogHelper.logConcat("onPlayerSeekEnd() cdata = ", cdata, WelderexLogApi, TAG)
        if (!cdata.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(cdata)
                val fromUser = jsonObject.optString("fromUser")
                // Only "1" moves the native player; other values are ignored, and a missing seekTo
                // reads as 0 through optInt, which seeks to the start.
                if (fromUser == "1") {
                    val seekTo = jsonObject.optInt("seekTo")
                    audioPlayer?.seekTo2(seekTo.toLong())
                }
            } catch (e: Exception) {
                // Any failure, including malformed JSON or a player error, is logged and not
                // rethrown.
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    /**
     * Releases the player before the web view; unlike onBackEvent, it leaves the audioPlayer
     * reference in place.
     */
    override fun release() {
        webView?.clearCache(false)
        audioPlayer?.release()
        webView?.release()
    }

    /**
     * 页面退出调用
     */
    fun onBackEvent() {
        // Clearing the reference turns later updateKey and seek calls into no-ops instead of
        // touching a released player.
        audioPlayer?.release()
        audioPlayer = null
    }

    companion object {
        private val TAG by lazy { "LessonJsInterface" }
    }
}
