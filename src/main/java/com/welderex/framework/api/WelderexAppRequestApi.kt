/*
 * Maps app features onto server calls: most members build a JSON body from login fields, the
 * client id, environment parameters and their own fields, send it through WelderexRequestClient or
 * RequestHub, and turn the reply into a bean, text or bytes. The bean requests repeat one inline
 * sequence: no cid means no request, then the onApiCallLimitedCheck and privacy-agreement gates,
 * an encrypted POST, moshi parsing, recording of the completed call, and clock calibration on
 * state -1. Whatever yields no usable bean ends in a fresh bean with state -17 and the no-network
 * prompt. Good replies are often stored in preferences, config flags or WelderexAppEnvApi, and
 * downloads share one progress timer in DownloadManagerUtil.
 */
package com.welderex.framework.api

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.pojo.WelderexResponseInfo
import welderex.hub.AgentType
import welderex.hub.ConfigFlag
import welderex.hub.fetchCid
import welderex.hub.ListMerger
import okhttp3.Headers
import welderex.hub.RequestHub
import welderex.hub.UrlParams
import org.json.JSONArray
import org.json.JSONObject
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.CancelOrderPayload
import welderex.hub.ClockInBuilder
import welderex.hub.CloseOrderJsonAction
import welderex.hub.DownloadManagerUtil
import welderex.hub.JsonUtils2
import welderex.hub.PreferenceDelegate
import welderex.hub.ResultMessageHelper
import welderex.hub.StatusRequestBuilder
import welderex.hub.TrackIdPayload
import welderex.hub.UrlBuilder
import welderex.hub.ListIdUpdateBlock
import welderex.hub.LexiconInstallAction
import welderex.hub.ModuleHub
import welderex.hub.OaidJsonWriter
import welderex.hub.DownloadProgressLogger
import welderex.hub.CombineUpdateRequest
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.DeviceAuthRequestBean
import com.welderex.framework.repo.network.pojo.DevicesRequestBean
import com.welderex.request.api.WelderexRequestDns
import welderex.hub.DnsParamsInjector
import welderex.hub.EventHub
import welderex.hub.WelderexRequestHub
import welderex.hub.ListActionBuilder
import welderex.hub.SnJsonInjector
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.network.pojo.FeedbackRequestBean
import welderex.hub.ApiUrlBuilder
import welderex.hub.FeedbackMessageWriter
import com.welderex.framework.repo.network.pojo.AppPersonalDataInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.network.pojo.WebSocketWssInfo
import welderex.hub.PromotionRepo
import welderex.hub.ResourceRepo
import android.app.DownloadManager
import android.content.Context
import com.welderex.framework.repo.network.pojo.AliyunAccessTokenRequestBean
import com.welderex.framework.repo.network.pojo.AppHcrRequestData
import welderex.hub.AgentRequestType
import welderex.hub.AppIvParams
import welderex.hub.DatabaseOps
import welderex.hub.GrantUtils
import welderex.hub.RequestStateTips
import welderex.hub.StrokesDataCollector
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.network.pojo.ReNewBean
import welderex.hub.CursorUtils
import welderex.hub.DownloadStatusTask
import welderex.hub.HashUtils
import welderex.hub.OrderItemParams
import welderex.hub.PriceDetailsParams
import welderex.hub.PurchaseDataWriter
import welderex.hub.TimerUtils
import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import welderex.hub.ApiClient
import welderex.hub.JsonPromptSetter
import welderex.hub.PartOfSpeechApi
import welderex.hub.TranslationParseAction
import java.util.ArrayList
import java.util.HashMap
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import welderex.hub.ApiServerConfig
import welderex.hub.PromptCdataBuilder
import welderex.hub.buildApiUrl
import welderex.hub.setPromptMessage
import java.io.File
import android.content.ContentValues
import com.welderex.framework.repo.network.pojo.AppUpdateBean
import com.google.gson.Gson
import com.welderex.framework.constant.AppPushChannel
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.network.pojo.UploadRequestBean
import welderex.hub.AppResourceHub
import welderex.hub.ImageUploadParamsSetter
import welderex.hub.TokenPipeRequestBuilder
import welderex.hub.UserLabelUpdateBlock
import org.apache.commons.lang3.ArrayUtils
import com.welderex.framework.repo.network.pojo.AppVodInfo

/**
 * Holds no instance state: every member sits in the companion object and reads shared state from
 * WelderexAppEnvApi, WelderexAppAccountApi and RequestHub, so callers use the class name directly.
 */
class WelderexAppRequestApi {
    companion object {
        /**
         * Raw byte exchange that adds no gate of its own: url, body, the isEncrypt and isPost
         * flags and optional headers go straight to RequestHub.helper.requestBuffer, whose result,
         * null included, is returned unchanged.
         */
        fun byteArrayRequest(url: String?, cdata: String?,isEncrypt: Boolean,isPost: Boolean, headers: Headers?=null): ByteArray? {
            return RequestHub.helper.requestBuffer(url, cdata,isEncrypt,isPost,headers)
        }

        // 与下面 (JSONObject) -> Unit 形式的 jsonBeanRequest 区分：这里按模型反射构建
        inline fun <reified T> jsonBeanModelRequest(domain:String, api:String, noinline xn: ((JSONObject) -> Unit)?=null):T{
            // The signed URL carries the current ts; the request is an encrypted GET (isEncrypt
            // true, isPost false) with no body, and the reply bytes are decoded as UTF-8 before
            // WelderexAppReflectApi.createModelBean builds T from the text, with xn handed along
            // to it.
            val originUrl=UrlParams.builder.buildSignedUrl(domain,api, WelderexAppEnvApi.ts)
            return try {
                // A null reply hands null text to createModelBean; an exception from the request
                // or from reflection is logged under the helper's log tag and ends in the catch
                // branch.
                WelderexAppReflectApi.createModelBean<T>(WelderexAppRequestApi.byteArrayRequest(originUrl, null, true, false)?.decodeToString(),xn) as T
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), e)
                null as T
            }
        }
        inline fun <reified T> jsonBeanModelDataUploadRequest(domain:String, api:String,byteArray: ByteArray, noinline xn: ((JSONObject) -> Unit)?=null):T {
            // Same signed URL as jsonBeanModelRequest, but an encrypted POST whose body is the
            // byte array decoded as UTF-8 text, and whose reply bytes are decoded the same way.
            val originUrl=UrlParams.builder.buildSignedUrl(domain, api, WelderexAppEnvApi.ts)
            return try {
                val bytarys=WelderexAppRequestApi.byteArrayRequest(originUrl, byteArray.decodeToBaseString(),true,true)?.decodeToBaseString()
                // A missing reply returns before reflection runs, so createModelBean only ever
                // sees real text here.
                if(bytarys==null){
                    return null as T
                }
                WelderexAppReflectApi.createModelBean<T>(bytarys,xn) as T
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), e)
                null as T
            }
        }
        /**
         * 缓存请求响应数据
         */
        fun cacheResponseData(requestCacheKey: String, responseData: String) {
            // Stores the reply in the group "request_" plus the current gtypeId, keyed by
            // requestCacheKey, together with the current ts; getCachedResponseData reads the same
            // group name. A failed write is only logged, so callers never see a cache error.
            runCatching {
                ListMerger.instance.put(
                    "request_${WelderexAppEnvApi.gtypeId}",
                    requestCacheKey,
                    responseData,
                    WelderexAppEnvApi.ts
                )
            }.onFailure { WelderexLogApi.exception(RequestHub.helper.getLogTag(),it) }
        }
        /**
         *授权凭证 默认入参未传采用 WelderexAppEnvApi.appGrant
         */
        fun auth(grant:String?=null)=RequestHub.helper.verifyGrant(JSONArray().apply { put(
            if(grant.isNullOrEmpty()) WelderexAppEnvApi.appGrant else grant
        )})
        /**
         * 异步请求资源
         */
        fun asynchronousRequestResourcesAndAutoCache(dtype:String,downloadCallback: Function4<Int, Int, Int, Boolean, Unit>? = null,vararg url:String){
            // The vararg URLs become a list for RequestHub.helper.downloadFiles; downloadCallback
            // may be null and receives three Int values and a Boolean from that helper.
            RequestHub.helper.downloadFiles(dtype,downloadCallback,url.toList())
        }
        /**
         * asr识别请求, cid为空或无音频数据时返回null
         */
        fun asrReq(asrMode:String,pcmData: ByteArray?,ts:String): WelderexResponseInfo? {
            // Nothing is built or sent when no cid is available or pcmData is null; an empty byte
            // array is not rejected here and still goes out.
            return RequestHub.helper.let {
                val cid=it.fetchCid()
                if(cid==null || cid.isEmpty() || pcmData==null){
                    return null
                }
                // asrMode is placed into the path unchanged, so it must be a bare path segment
                // without "?" or "/".
                val initUrl = "api/%s?".format(asrMode)
                // The client id is read with !!, so a null WelderexAppEnvApi.clientId throws out
                // of this method; nothing here catches it.
                val clientId = WelderexAppEnvApi.clientId!!
                // "0009" 为服务器环境前缀，默认正式环境（空），同其它接口
                val baseUrl = UrlParams.builder.buildBaseUrl("asr.", ConfigFlag("0009", "").value)
                // The ver parameter is added only when isDict() is false: with version "3" the
                // query gains "&ver=3", otherwise nothing is appended.
                val versionParam = if(WelderexAppEnvApi.isDict()) "" else "&ver=" + WelderexAppEnvApi.version

                // With asrMode "x", the path reads "api/x?dzip=5&atype=…". The ts comes from the
                // caller, not from WelderexAppEnvApi.ts.
                val originUrl = baseUrl + initUrl + "dzip=5&atype=" + WelderexAppEnvApi.atypeId +
                        versionParam + "&cid=" + clientId + "&ts=" + ts

                // The PCM bytes go out unchanged through requestDataV5, and its
                // WelderexResponseInfo, null included, becomes the result.
                RequestHub.helper.requestDataV5(originUrl,pcmData)
            }
        }

        /**
         * ai流式输出
         *
         * isStream 流式/非流式
         * agent agent类型
         * prompt 提示词
         */
        fun aiStreamRequest(isStream:Boolean,agent: AgentType, prompt:String, onMessage: (Boolean, String) -> Unit, onError: (Throwable) -> Unit){

            // Everything is forwarded unchanged to runAgent; unlike grammarPointRequest, the
            // caller picks the agent type and must keep it consistent with isStream.
            RequestHub.helper.runAgent(isStream,agent,prompt,onMessage,onError)
        }
        /**
         * 远程同步应用数据
         */
        fun appDataSync()=RequestHub.helper.syncAppData()

        /**
         * Picks one of two endpoints by the order id and then runs the jsonBeanRequest sequence
         * inline, returning an AppBaseRequestBean in every case. A null or empty id sends nothing
         * and yields an OrderRequestBean with state -17 and the no-network text.
         */
        fun cancelOrder(orderId: String?): AppBaseRequestBean {
            // The let receiver is RequestHub itself, so helper.getCid, onApiCallLimitedCheck and
            // recordApiCall below are RequestHub calls.
            return RequestHub.let { helper ->
                if(orderId.isNullOrEmpty()) {
                    // This early bean is built directly, not through the request block, so it
                    // carries the no-network message although no request was tried.
                    OrderRequestBean().apply {
                        state = -17
                        msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    }
                } else {
                    // 商城订单
                    if (WelderexAppEnvApi.isWelderexMallOrder(orderId)) {
                        // Ids that isWelderexMallOrder accepts are closed through the mall order
                        // script with CloseOrderJsonAction; all others go to the pay order script
                        // in the else branch.
                        val httpJsonAction = CloseOrderJsonAction(orderId)
                        val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams, "mall.", "mallorder.php?")
                        // The request label lets a good reply leave the run block early with
                        // return@request; every other path falls through to the -17 bean at the
                        // end of the block.
                        run request@{
                            try {
                                // This debug line only logs the bean class; it checks nothing
                                // about it.
                                WelderexLogApi.debug(
                                    helper.getLogTag(),
                                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                                )
                                // uid, auth and mob are sent only for a real login: no user, an
                                // empty uid or the uid "0" leave all three out, and the request
                                // still goes ahead without them.
                                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                                val cdataJson = JSONObject()
                                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                    cdataJson.put("uid", loginUserInfo.uid)
                                    cdataJson.put("auth", loginUserInfo.auth)
                                    cdataJson.put("mob", loginUserInfo.mobile)
                                }
                                // Without a cid the whole request is skipped and the block ends in
                                // the -17 fallback.
                                val cid = helper.getCid()
                                if (!cid.isNullOrEmpty()) {
                                    cdataJson.put("cid", cid)
                                    // Common parameters are written before the action's fields, so
                                    // a key that the action also writes takes the action's value,
                                    // since JSONObject.put replaces an existing mapping.
                                    UrlParams.appendCommonParams(cdataJson)
                                    httpJsonAction.invoke(cdataJson)
                                    val cdata = cdataJson.toString()
                                    val result: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                                        // The onApiCallLimitedCheck gate runs before any traffic;
                                        // a refusal is logged and yields null, which ends in the
                                        // -17 fallback.
                                        if (!helper.onApiCallLimitedCheck(url)) {
                                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                            null
                                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                            // Both flags true: the body is encrypted and sent by
                                            // POST, the same flag order as stringRequest's
                                            // isEncrypt followed by a fixed true.
                                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                            val bean = if (!sdata.isNullOrEmpty()) {
                                                try {
                                                    runCatching {
                                                        // nullSafe() turns a JSON null reply into a null
                                                        // bean; a malformed reply is caught by runCatching,
                                                        // logged with its raw text, and also becomes null.
                                                        WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
                                                    }.onFailure {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi",
                                                            it,
                                                            "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                        )
                                                    }.getOrNull()
                                                } catch (e: Exception) {
                                                    WelderexLogApi.eLog("${helper.getLogTag()}->requestServerData() url=$url sdata=$sdata")
                                                    WelderexLogApi.exception(helper.getLogTag(), e)
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                            if (bean != null) {
                                                // Only a parsed bean is recorded as a completed
                                                // call; empty or unparsable replies are not counted.
                                                helper.recordApiCall(url)
                                            }
                                            bean
                                        } else {
                                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    if (result != null) {
                                        // Every state except -1, server errors included, is handed
                                        // back unchanged; only -1 is treated as a clock problem.
                                        if (result.state != -1) {
                                            return@request result
                                        }
                                        // state == -1：本地时间异常，按服务器时间校准
                                        WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                        // No retry follows the calibration: the block falls
                                        // through to the -17 bean, so the caller has to repeat the
                                        // call to use the corrected time.
                                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                                    }
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(helper.getLogTag(), e)
                            }
                            // Class.newInstance needs a public no-argument constructor on the
                            // bean; ResultMessageHelper then fills the message from the no-network
                            // string.
                            AppBaseRequestBean::class.java.newInstance().apply {
                                state = -17
                                ResultMessageHelper.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, this)
                            }
                        }
                    } else {
                        // Same sequence as the mall branch above; only the payload writer and the
                        // pay-domain order URL differ.
                        val httpJsonAction = CancelOrderPayload(orderId)
                        val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams, "pay.", "order.php?")
                        run request@{
                            try {
                                WelderexLogApi.debug(
                                    helper.getLogTag(),
                                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                                )
                                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                                val cdataJson = JSONObject()
                                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                    cdataJson.put("uid", loginUserInfo.uid)
                                    cdataJson.put("auth", loginUserInfo.auth)
                                    cdataJson.put("mob", loginUserInfo.mobile)
                                }
                                // As in the mall branch, an empty cid skips the request and ends
                                // in the -17 bean.
                                val cid = helper.getCid()
                                if (!cid.isNullOrEmpty()) {
                                    cdataJson.put("cid", cid)
                                    UrlParams.appendCommonParams(cdataJson)
                                    httpJsonAction.invoke(cdataJson)
                                    val cdata = cdataJson.toString()
                                    val result: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                                        if (!helper.onApiCallLimitedCheck(url)) {
                                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                            null
                                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                            val bean = if (!sdata.isNullOrEmpty()) {
                                                try {
                                                    runCatching {
                                                        WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
                                                    }.onFailure {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi",
                                                            it,
                                                            "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                        )
                                                    }.getOrNull()
                                                } catch (e: Exception) {
                                                    WelderexLogApi.eLog("${helper.getLogTag()}->requestServerData() url=$url sdata=$sdata")
                                                    WelderexLogApi.exception(helper.getLogTag(), e)
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                            if (bean != null) {
                                                helper.recordApiCall(url)
                                            }
                                            bean
                                        } else {
                                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    if (result != null) {
                                        // State -1 calibrates the clock and falls through to the
                                        // -17 bean, exactly as in the mall branch.
                                        if (result.state != -1) {
                                            return@request result
                                        }
                                        // state == -1：本地时间异常，按服务器时间校准
                                        WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                                    }
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(helper.getLogTag(), e)
                            }
                            AppBaseRequestBean::class.java.newInstance().apply {
                                state = -17
                                ResultMessageHelper.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, this)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The key is passed through unchanged to DownloadManagerUtil.cancelDownload, null
         * included.
         */
        fun cancleDownload(key: String?) {
            DownloadManagerUtil.cancelDownload(key)
        }

        /**
         * Returns the raw server JSON text rather than a bean, and encodes its own failures as
         * JSON too: -12 with the please-login prompt when not logged in, -17 with the no-network
         * prompt when the request throws. A null reply is returned as null, and a reply whose
         * state is not 1 is returned unchanged without touching preferences.
         */
        fun checkInCampRequestRegisterData(nid: String? = null): String? {
            return RequestHub.let { helper ->
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                // The login test uses the same loginUserInfo snapshot whose uid later builds the
                // preference keys.
                val isLogin = WelderexAppAccountApi.isLogin(loginUserInfo)
                WelderexLogApi.iLog("checkInCampRequestRegisterData() nid=$nid isLogin=$isLogin")
                if (isLogin) {
                    try {
                        // StatusRequestBuilder(nid) writes the request fields; nid may be null.
                        val infoJsonStr = helper.requestServer(
                            "datacenter.",
                            "recitewords.php?",
                            StatusRequestBuilder(nid)
                        )
                        // An unparsable reply is still returned as text below; only the preference
                        // writes are skipped.
                        if (infoJsonStr != null) {
                            JsonUtils2.toJsonObject(infoJsonStr)?.let { resultJsonObj ->
                                val status = resultJsonObj.optInt("state")
                                // Only state 1 stores anything: the statusinfo object as text and,
                                // when present, the qwUrl, each under a key made of a fixed prefix
                                // and the user's uid, so accounts on one device keep separate
                                // entries.
                                if (status == 1) {
                                    val hintJsonObject =
                                        resultJsonObj.optJSONObject("statusinfo")
                                    PreferenceDelegate.save(
                                        0,
                                        hintJsonObject?.toString(),
                                        "1216_${loginUserInfo!!.uid}"
                                    )
                                    val qwQrImageUrl =
                                        resultJsonObj.optString("qwUrl")
                                    // An empty or missing qwUrl leaves any earlier stored value in
                                    // place.
                                    if (qwQrImageUrl.isNullOrEmpty().not()) {
                                        PreferenceDelegate.save(0, qwQrImageUrl, "1217_${loginUserInfo.uid}")
                                    }
                                }
                            }
                        }
                        infoJsonStr
                    } catch (throwable: Throwable) {
                        WelderexLogApi.exception(helper.getLogTag(), throwable)
                        // Any Throwable, not only an Exception, lands here and is turned into the
                        // -17 JSON.
                        val resultBean = AppBaseRequestBean(
                            -17,
                            AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                        )
                        // The error bean is serialized with the shared moshi adapter; if that
                        // fails, the method returns null.
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(resultBean)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it)
                        }.getOrNull()
                    }
                } else {
                    // A logged-out user gets the -12 JSON without any request being sent.
                    val resultBean = AppBaseRequestBean(
                        -12,
                        AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                    )
                    runCatching {
                        WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(resultBean)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it)
                    }.getOrNull()
                }
            }
        }


        /**
         * 打卡
         */
        fun checkInCampClockIn(nid: String?, checkInDays: Int): AppBaseRequestBean {
            return RequestHub.let { helper ->
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val isLogin = WelderexAppAccountApi.isLogin(loginUserInfo)
                // Returns a bean, unlike checkInCampRequestRegisterData, and only state 1 keeps
                // the server's own state and msg.
                WelderexLogApi.iLog("checkInCampClockIn() nid=$nid isLogin=$isLogin checkInDays=$checkInDays")
                if (isLogin) {
                    runCatching {
                        // A null reply or unparsable text skips the let blocks and falls through
                        // to the -17 bean.
                        helper.requestServer(
                            domainPrefix = "datacenter.",
                            path = "recitewords.php?",
                            paramsBuilder = ClockInBuilder(nid, checkInDays)
                        )?.let { registerJsonStr -> JsonUtils2.toJsonObject(registerJsonStr)?.let { resultJsonObject ->
                            val state = resultJsonObject.optInt("state")
                            val msg = resultJsonObject.optString("msg")
                            // Any state other than 1 also falls through to the -17 bean, so the
                            // server's message for that state does not reach the caller.
                            if (state == 1) {
                                // A missing statusinfo leaves
                                // WelderexAppLearningApi.checkInCampRegisterInfo as it was.
                                resultJsonObject.optJSONObject("statusinfo")?.let { hintJsonObj ->
                                    WelderexAppLearningApi.checkInCampRegisterInfo = hintJsonObj
                                }
                                val qwQrImageUrl =
                                    resultJsonObject.optString("qwUrl")
                                if (qwQrImageUrl.isNullOrEmpty().not()) {
                                    PreferenceDelegate.save(0, qwQrImageUrl, "1217_${loginUserInfo!!.uid}")
                                }
                                // 请求认证信息
                                WelderexAppRequestApi.auth()
                                // This return leaves the whole method from inside the runCatching
                                // and let lambdas, which works because both are inline; auth()
                                // above has already run with the default appGrant and its result
                                // is not used.
                                return AppBaseRequestBean(state, msg)
                            }
                        }
                        }
                    }.onFailure { throwable ->
                        WelderexLogApi.exception(helper.getLogTag(), throwable)
                    }
                    // Reached after any failure or a non-1 state; exceptions were logged by
                    // onFailure first.
                    AppBaseRequestBean(
                        -17,
                        AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    )
                } else {
                    AppBaseRequestBean(
                        -12,
                        AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                    )
                }
            }
        }

        //----------------------------------------------------------------------------------------------------------------------
        /**
         * 加入备考库 更新年级
         *
         * 成功时返回服务端响应的json字符串, 未登录或请求失败时返回包含错误状态的json字符串
         */
        fun checkInCampUpdateGrade(nid: String?, grade: String): String? {
            // Returns the reply text from requestServerData; the apply block below only adds side
            // effects, so the text comes back whatever its state, and a null reply comes back as
            // null.
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(loginUserInfo)
            WelderexLogApi.iLog("checkInCampUpdateGrade() nid=$nid isLogin=$isLogin")
            // A logged-out user gets -12 JSON without a request.
            if (!isLogin) {
                val bean = AppBaseRequestBean(-12,
                    AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first))
                return runCatching {
                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(bean)
                }.onFailure { WelderexLogApi.exception("WelderexAppJsonApi", it) }.getOrNull()
            }
            return try {
                RequestHub.helper.requestServerData(
                    "datacenter.",
                    "recitewords.php?",
                    ListIdUpdateBlock(nid, grade)
                )?.apply status@{
                    // The status label lets each check leave only the apply block: unparsable text
                    // or a state other than 1 skips all side effects but the text is still
                    // returned.
                    val json = JsonUtils2.parseJsonObject(this) ?: return@status
                    if ((json.optInt("state") != 1)) {
                        return@status
                    }
                    // A missing statusinfo leaves the stored register info as it was.
                    var info = json.optJSONObject("statusinfo")
                    info?.apply { WelderexAppLearningApi.checkInCampRegisterInfo = this }
                    var listId = json.optString("list_id")
                    // With a list_id present, the stored register info is read back and gains
                    // list_id and grade; e.g. list_id "7" for grade "3" leaves
                    // checkInCampRegisterInfo holding both beside its server fields. With no
                    // stored info, nothing is written.
                    if (!listId.isNullOrEmpty()) {
                        info = WelderexAppLearningApi.checkInCampRegisterInfo
                        info?.apply {
                            this.put("list_id", listId)
                            this.put("grade", grade)
                            WelderexAppLearningApi.checkInCampRegisterInfo = this
                        }
                    }
                    // The qwUrl goes under the same per-user key shape as in the other check-in
                    // methods, written here through PreferenceDelegate.write.
                    var qwUrl = json.optString("qwUrl")
                    if (!qwUrl.isNullOrEmpty()) {
                        PreferenceDelegate.write(0, qwUrl, "1217_${loginUserInfo!!.uid}")
                    }
                }
            } catch (ex: Throwable) {
                // Any Throwable from the request or the side effects lands here and yields -17
                // JSON instead of the reply text.
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), ex)
                val bean = AppBaseRequestBean(-17,
                    AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network))
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(bean)
                }.onFailure { WelderexLogApi.exception("WelderexAppJsonApi", it) }.getOrNull()
            }
        }

//----------------------------------------------------------------------------------------------------------------------

        /**
         * 设备归属
         *
         * 上报当前userInfo以及oaid, 以进行设备归属
         */
        fun clientAscribe(oaid: String): Boolean {
            // An empty oaid returns false without sending anything.
            if (oaid.isEmpty()) {
                WelderexLogApi.nLog("clientAscribe() failed oaid=$oaid")
                return false
            }
            // OaidJsonWriter adds the oaid after the login, cid and common fields.
            val cdataWriter = OaidJsonWriter(oaid)
            val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams, "uc.", "clientascribe.php?")
            val beanClass: Class<*> = AppBaseRequestBean::class.java
            val baseBean: AppBaseRequestBean = run request@{
                try {
                    WelderexLogApi.debug(RequestHub.helper.getLogTag(),
                        "jsonBeanRequest() T::class.java=$beanClass must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    // Without a cid the request is skipped and the method ends in the -17 bean, so
                    // it returns false.
                    val cid = RequestHub.helper.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        UrlParams.appendCommonParams(cdataJson)
                        cdataWriter.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        // An empty url, a refused onApiCallLimitedCheck or a missing privacy
                        // agreement all give null and so the fallback.
                        val response: Any? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestHub.helper.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val result: Any? = if (beanClass == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                buffer as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanClass == String::class.java) {
                                    sdata as? AppBaseRequestBean
                                } else {
                                    try {
                                        runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                                .fromJson(sdata)
                                        }.onFailure {
                                            WelderexLogApi.exception("WelderexAppJsonApi", it,
                                                "fromJson() jsonStr=$sdata type=$beanClass")
                                        }.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("${RequestHub.helper.getLogTag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                        WelderexLogApi.exception(RequestHub.helper.getLogTag(), e)
                                        null
                                    }
                                }
                            }
                            if (result != null) {
                                // Only a parsed result is recorded, through updateApiCallRecord.
                                RequestHub.helper.updateApiCallRecord(url)
                            }
                            result
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        // Only an AppBaseRequestBean can pass; anything else is treated as no
                        // reply.
                        val responseBean = response as? AppBaseRequestBean
                        if (responseBean != null) {
                            if (responseBean.state != -1) {
                                return@request responseBean
                            }
                            // state -1: the local time is off, calibrate it with the server time
                            WelderexAppEnvApi.setServertime(responseBean.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(RequestHub.helper.getLogTag(), e)
                }
                // The failure bean is built the same way as in cancelOrder; its state -17 makes
                // the method return false.
                val failedBean = AppBaseRequestBean::class.java.newInstance()
                failedBean.state = -17
                ResultMessageHelper.setMessage(AppBaseApplication,
                    R.string.hub_prompt_no_network,
                    failedBean)
                failedBean
            }
            // Only state 1 counts as success; the -17 fallback, a calibrated -1 reply and every
            // other server state give false.
            return (baseBean.state == 1)
        }

        /**
         * 增量更新
         */
        fun combineUpdate(gtype: String, co: ((String?, String, Boolean) -> Unit)?): Boolean {
            // Sends the versions of the locally cached modules and applies whichever parts come
            // back; returns true when at least one of the items, lesson, reading or order parts
            // was present. The co callback is only passed on to LexiconInstallAction for the items
            // part.
            var updated: Boolean = false
            val jsonObj = JSONObject()
            // The gtype id as text serves as the module domain both for reading the cached modules
            // and for writing the updates back.
            val moduleDomain = WelderexAppEnvApi.getGtypeId().toString()
            try {
                val start1 = System.currentTimeMillis()
                // Failures in this whole first block are only logged; the request below is still
                // sent with whatever versions were collected.
                val cachedDtypes = ModuleHub.ModuleData.getAllModuleDtypes()
                WelderexLogApi.debug(RequestHub.helper.getLogTag(), "combineUpdate() cached dtypes=$cachedDtypes")
                val demains = ModuleHub.ModuleData.getModuleDomain(moduleDomain)
                // The cached dtypes and the domain's modules are merged into JSON strings, each
                // expected to carry a dtype and a v.
                val modules = ListMerger.merge(cachedDtypes, demains)
                if (!modules.isEmpty()) {
                    for (item in modules) {
                        // JSONObject(item) throws on a malformed entry, which stops the loop
                        // through the outer catch; versions collected before that entry are still
                        // sent.
                        val singleObj = JSONObject(item)
                        val tempDtype = singleObj.optString("dtype")
                        var tempVer = singleObj.optString("v")
                        // Entries missing dtype or v are skipped; e.g. {"dtype":"a","v":"3"} adds
                        // "a":"3" to the request map while {"dtype":"b"} adds nothing. A repeated
                        // dtype keeps the last version seen.
                        if (tempDtype.isNullOrEmpty() || tempVer.isNullOrEmpty()) {
                            continue
                        }
                        jsonObj.put(tempDtype, tempVer)
                    }
                } else {
                    // An empty merge result sends an empty version map below.
                    WelderexLogApi.eLog("combineUpdate() cached dtypes=$cachedDtypes is null")
                }
                val end1 = System.currentTimeMillis()
                WelderexLogApi.dLog("combineUpdate() dtypes=$cachedDtypes cache structure data time=${(end1 - start1)}")
            } catch (ex: Throwable) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), ex)
            }

            try {
                val start2 = System.currentTimeMillis()
                // The version map travels inside CombineUpdateRequest with the gtype argument;
                // note that gtype and moduleDomain need not be the same value.
                val responseData = RequestHub.helper.requestServerData("cms.",
                    "combine_update.php?",
                    CombineUpdateRequest(gtype, jsonObj))
                // A reply of two characters or fewer, such as "{}", or any text isJson rejects,
                // means no update and returns false.
                if ((responseData != null) && (responseData.length > 2) && (JsonUtils2.isJson(responseData))) {
                    val combineObj = JSONObject(responseData)
                    val keys = combineObj.keys()
                    for (item in keys) {
                        // Keys outside the four known parts are skipped.
                        if (item == null) {
                            continue
                        }
                        // a part counts as updated even if its update below throws
                        when (item) {
                            "items" -> {
                                // Each part counts only when its value has the expected JSON type;
                                // e.g. an "items" value that is an array is ignored.
                                val itemsObj = combineObj.optJSONObject("items")
                                if (itemsObj != null) {
                                    updated = true
                                    // The running progress timer is stopped before installing the
                                    // items, so only one timer polls the download state at a time.
                                    unregisterDownloadProgressUpdate()
                                    // Arguments are period 1000 ms and delay 0 with no file URL,
                                    // so the new task runs at once and then every second, logging
                                    // through DownloadProgressLogger and installing through
                                    // LexiconInstallAction.
                                    registerDownloadProgressUpdate(1000L,
                                        0L,
                                        null,
                                        DownloadProgressLogger,
                                        LexiconInstallAction(itemsObj, co))
                                    // The items are written to the module data after the timer is
                                    // set up.
                                    ModuleHub.ModuleData.updateModuleItemsData2(moduleDomain, itemsObj)
                                }
                            }
                            "lesson" -> {
                                var lessonObj = combineObj.optJSONObject("lesson")
                                if (lessonObj != null) {
                                    updated = true
                                    ModuleHub.ModuleData.updateModuleLessonData2(moduleDomain, lessonObj)
                                }
                            }
                            "reading" -> {
                                val readingObj = combineObj.optJSONObject("reading")
                                if (readingObj != null) {
                                    updated = true
                                    ModuleHub.ModuleData.updateModuleReadingData2(moduleDomain, readingObj)
                                }
                            }
                            "order" -> {
                                // The order part is an array, unlike the three object parts above.
                                val arrayObj = combineObj.optJSONArray("order")
                                if (arrayObj != null) {
                                    updated = true
                                    ModuleHub.ModuleData.updateModuleTypesOrder2(moduleDomain, arrayObj)
                                }
                            }
                            else -> {continue}
                        }
                    }
                }
                // The log reports the flag and the elapsed time of the request and update step
                // only.
                WelderexLogApi.dLog("combineUpdate() update structure hasUpdate=${updated} data time=${(System.currentTimeMillis() - start2)}")
            } catch (ex: Throwable) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), ex)
            }
            return updated
        }

        /**
         * 设备授权，授权数据会保存于首选项。
         */
        fun deviceAuth(): DeviceAuthRequestBean {
            // Activates the device serial and stores the outcome: keys and time on success, a
            // cleared state on refusal. The finally block counts an event on every call, including
            // calls that return from inside try.
            try {
                val deviceSn = WelderexAppEnvApi.deviceSn
                // initJsonData adds the device serial after the login, cid and environment fields.
                val initJsonData: (JSONObject) -> Unit = { jsonData ->
                    SnJsonInjector(deviceSn)(jsonData)
                }
                // The URL is built from the passport domain with the current ts.
                val url = UrlParams.buildUrl("passport.", "hw_activate.php?", WelderexAppEnvApi.ts)
                val bean: DeviceAuthRequestBean = run request@{
                    try {
                        WelderexLogApi.debug(
                            WelderexRequestHub.getTag(),
                            "jsonBeanRequest() T::class.java=${DeviceAuthRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        // Login fields are sent under the same rule as elsewhere: only a uid that
                        // is non-empty and not "0".
                        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                        val jsonData = JSONObject()
                        if (loginUserInfo != null) {
                            if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                jsonData.put("uid", loginUserInfo.uid)
                                jsonData.put("auth", loginUserInfo.auth)
                                jsonData.put("mob", loginUserInfo.mobile)
                            }
                        }

                        // Without a cid the request is skipped and bean becomes the -17 fallback,
                        // which the state handling below then treats as a network failure.
                        val cid = WelderexRequestHub.getCid()
                        if (!cid.isNullOrEmpty()) {
                            jsonData.put("cid", cid)
                            // Environment fields come before the serial, so the serial's key
                            // replaces any same-named environment key.
                            UrlParams.addEnvParams(jsonData)
                            initJsonData(jsonData)
                            val cdata = jsonData.toString()
                            val result: DeviceAuthRequestBean? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!WelderexRequestHub.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                val beanClass: Class<*> = DeviceAuthRequestBean::class.java
                                val response: DeviceAuthRequestBean? = if (beanClass == ByteArray::class.java) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    buffer as? DeviceAuthRequestBean
                                } else {
                                    val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!data.isNullOrEmpty()) {
                                        if (beanClass == String::class.java) {
                                            data as? DeviceAuthRequestBean
                                        } else {
                                            try {
                                                if (!data.isNullOrEmpty()) {
                                                    val parsed = runCatching {
                                                        WelderexAppJsonApi.moshi.adapter(DeviceAuthRequestBean::class.java)
                                                            .nullSafe()
                                                            .fromJson(data)
                                                    }
                                                    parsed.exceptionOrNull()?.let {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi",
                                                            it,
                                                            "fromJson() type=${DeviceAuthRequestBean::class.java}"
                                                        )
                                                    }
                                                    parsed.getOrNull()
                                                } else {
                                                    null
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog("${WelderexRequestHub.getTag()}->requestServerData() url=$url")
                                                WelderexLogApi.exception(WelderexRequestHub.getTag(), e)
                                                null
                                            }
                                        }
                                    } else {
                                        null
                                    }
                                }
                                if (response != null) {
                                    // Only a parsed reply is recorded as a completed call, through
                                    // onApiCallSucceeded.
                                    WelderexRequestHub.onApiCallSucceeded(url)
                                }
                                response
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }

                            // A -1 reply calibrates WelderexAppEnvApi.servertime and then falls
                            // through to the -17 bean, which the -17 branch below handles.
                            if (result != null) {
                                if (result.state != -1) {
                                    return@request result
                                }
                                // 本地时间异常，以服务器时间校准.
                                WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WelderexRequestHub.getTag(), e)
                    }
                    // This fallback gets the generic no-network text; the -17 branch below
                    // replaces it.
                    DeviceAuthRequestBean::class.java.newInstance().apply {
                        state = -17
                        msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                    }
                }

                // State 1 stores both keys from the reply, writing "" for a missing one, then the
                // current server time as the authorization time and the serial it was granted for.
                if (bean.state == 1) {
                    // 保存设备授权公钥
                    PreferenceDelegate.writeInvokeParams(1, bean.pubkey ?: "", "1102")
                    PreferenceDelegate.writeInvokeParams(1, bean.hdbkey ?: "", "1103")
                    // 保存[设备授权时间]
                    bean.deviceAuthTime = WelderexAppEnvApi.servertime
                    // The time stored here is the server time of this moment, not a value from the
                    // reply.
                    PreferenceDelegate.writeInvokeParams(1, bean.deviceAuthTime, "1104")
                    // 保存[设备授权序列号]
                    PreferenceDelegate.writeInvokeParams(1, deviceSn, "1105")
                    // deviceAuthStatus is set on the returned bean only; it is not stored.
                    bean.deviceAuthStatus = true
                    // Login from the reply happens only when serial-auth login is enabled and the
                    // reply carries both uid and auth.
                    if (WelderexAppEnvApi.isLoginBySerialAuthDevices()) {
                        // 关于登录
                        if (!bean.uid.isNullOrEmpty() && !bean.auth.isNullOrEmpty()) {
                            WelderexAppAccountApi.saveUserInfo(AppAccountInfo(bean.uid, bean.auth))
                        }
                    }
                } else if (bean.state > 0) {
                    // Any other positive state is a refusal: a message is filled in only when the
                    // server sent none, choosing the not-first-time text when getDeviceAuthTime
                    // reports a non-zero stored time.
                    if (bean.msg.isNullOrEmpty()) {
                        val deviceAuthTime = PreferenceDelegate(1, "1104", 0L)
                        bean.msg = AppBaseApplication.instance.getString(
                            if (WelderexRequestHub.getDeviceAuthTime(deviceAuthTime) != 0L) R.string.hub_prompt_device_auth_no_network_not_first
                            else R.string.hub_prompt_device_auth_no_network
                        )
                    }
                    // 清除所有本地授权数据.
                    PreferenceDelegate.writeInvokeParams(1, "", "1102")
                    PreferenceDelegate.writeInvokeParams(1, "", "1103")
                    // The stored time becomes -1L while both keys are emptied.
                    PreferenceDelegate.writeInvokeParams(1, -1L, "1104")
                } else if (bean.state == -17) {
                    // The -17 case always replaces msg, choosing between the two device-auth texts
                    // through readDeviceAuthTime in the same way.
                    val deviceAuthTime = PreferenceDelegate(1, "1104", 0L)
                    bean.msg = AppBaseApplication.instance.getString(
                        if (WelderexRequestHub.readDeviceAuthTime(deviceAuthTime) != 0L) R.string.hub_prompt_device_auth_no_network_not_first
                        else R.string.hub_prompt_device_auth_no_network
                    )
                }
                // A state of 0, or a negative state other than -17, is returned untouched with no
                // storage change.
                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(WelderexRequestHub.getTag(), e)
            } finally {
                // 统计设备授权数据.
                EventHub.zeroCountWrapper.add("00595", WelderexAppEnvApi.zeroTime)
            }
            // Reached only after an exception; the message is always the not-first-time device
            // text, without checking the stored time.
            val errorBean = DeviceAuthRequestBean()
            errorBean.state = -17
            errorBean.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_device_auth_no_network_not_first)
            return errorBean
        }

        /**
         * 获取所有设备使用信息
         */
        fun devices(removeCid: String?): DevicesRequestBean {
            // hasRemoveCid and removeCid are handed to ListActionBuilder; a null or empty
            // removeCid is sent as false with the id unchanged.
            val hasRemoveCid = !removeCid.isNullOrEmpty()
            val initJsonData: (JSONObject) -> Unit = { jsonData ->
                ListActionBuilder(hasRemoveCid, removeCid)(jsonData)
            }
            // The URL is built from the passport domain with the current ts.
            val url = UrlParams.buildUrl("passport.", "devices.php?", WelderexAppEnvApi.ts)
            // The request label lets a good reply leave the run block early; every other path ends
            // in the -17 bean at the bottom.
            return run request@{
                try {
                    WelderexLogApi.debug(
                        WelderexRequestHub.getTag(),
                        "jsonBeanRequest() T::class.java=${DevicesRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val jsonData = JSONObject()
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            jsonData.put("uid", loginUserInfo.uid)
                            jsonData.put("auth", loginUserInfo.auth)
                            jsonData.put("mob", loginUserInfo.mobile)
                        }
                    }

                    // Without a cid nothing is sent and the method returns the -17 bean.
                    val restCid = WelderexRequestHub.getCid()
                    if (!restCid.isNullOrEmpty()) {
                        jsonData.put("cid", restCid)
                        // Environment fields are written before ListActionBuilder's, so its keys
                        // win on a clash.
                        UrlParams.addEnvParams(jsonData)
                        initJsonData(jsonData)
                        val cdata = jsonData.toString()
                        val result: DevicesRequestBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!WelderexRequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val beanClass: Class<*> = DevicesRequestBean::class.java
                            val response: DevicesRequestBean? = if (beanClass == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                buffer as? DevicesRequestBean
                            } else {
                                val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!data.isNullOrEmpty()) {
                                    if (beanClass == String::class.java) {
                                        data as? DevicesRequestBean
                                    } else {
                                        try {
                                            if (!data.isNullOrEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(DevicesRequestBean::class.java)
                                                        .nullSafe()
                                                        .fromJson(data)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() type=${DevicesRequestBean::class.java}"
                                                    )
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${WelderexRequestHub.getTag()}->requestServerData() url=$url")
                                            WelderexLogApi.exception(WelderexRequestHub.getTag(), e)
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            }
                            if (response != null) {
                                // Only a parsed reply is recorded, through onApiCallSucceeded.
                                WelderexRequestHub.onApiCallSucceeded(url)
                            }
                            response
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }

                        // Any state except -1 is returned as is; -1 calibrates the clock and falls
                        // through to the -17 bean.
                        if (result != null) {
                            if (result.state != -1) {
                                return@request result
                            }
                            // 本地时间异常，以服务器时间校准.
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(WelderexRequestHub.getTag(), e)
                }
                DevicesRequestBean::class.java.newInstance().apply {
                    state = -17 // 无网路请求的提示信息
                    msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                }
            }
        }

        fun dns() {
            // buildUrl hands the request JSON to the lambda, where DnsParamsInjector adds its
            // fields.
            val uri = WelderexRequestHub.buildUrl("datacenter.", "localdns.php?") {
                DnsParamsInjector(it)
            }
            // 更新dns配置.
            WelderexRequestDns.getInstance().updateWelderexDnsData(
                uri,
                AppBaseApplication.instance,
                WelderexAppEnvApi.isShangdi(),
                WelderexAppEnvApi.serverTag ?: ""
            )
        }

        fun downloadFileRequest(
            url: String?,
            filePathName: String?,
            update: ((current: Long?, total: Long?) -> Unit)? = null,
            isResumePreFileUsed: Boolean = false
        ): String? {
            // Nothing is downloaded before the privacy agreement; null is returned then.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }

            // The result is whatever requestNetFile reports, null included; update receives
            // current and total values, either possibly null.
            val result = WelderexRequestClient.requestNetFile(url, filePathName, isResumePreFileUsed, update)
            return result
        }

        /**
         * 体验期
         */
        fun experience(
            isOnlyQuery: Boolean,
            uid: String?,
            authToken: String?
        ) {
            try {
                // A claim (isOnlyQuery false) needs a logged-in user or a uid that is non-empty
                // and not "0"; a pure query is always sent. The outcome is stored, never returned.
                if (!isOnlyQuery && !WelderexAppAccountApi.isLogin() && (uid.isNullOrEmpty() || uid == "0")) {
                    WelderexLogApi.eLog("${RequestHub.logTag}->experience() failed isOnlyQuery=$isOnlyQuery uid=$uid 非登录用户不能领取体验期")
                } else {
                    // pri_uid and pri_auth are added only when present; pri_type is 2 for a query
                    // and 1 for a claim.
                    val extra: (JSONObject) -> Unit = {
                        if (!uid.isNullOrEmpty() && "0" != uid) {
                            it.put("pri_uid", uid)
                        }
                        if (!authToken.isNullOrEmpty()) {
                            it.put("pri_auth", authToken)
                        }
                        it.put("pri_type", if (isOnlyQuery) 2 else 1)
                    }
                    // The URL comes from ApiUrlBuilder with the pay domain and the current ts.
                    val url = ApiUrlBuilder.buildUrl("pay.", "experience.php?", WelderexAppEnvApi.ts)
                    // This run block repeats the jsonBeanRequest sequence for AppOrderInfo, using
                    // RequestHub.cid and RequestHub.onApiCalled for bookkeeping.
                    val result: AppOrderInfo = run {
                        try {
                            WelderexLogApi.debug(
                                RequestHub.logTag,
                                "jsonBeanRequest() T::class.java=${AppOrderInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                            )
                            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                            val cdataJson = JSONObject()
                            if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                            // Without a cid nothing is sent and the block ends in the -17 bean, so
                            // nothing is stored.
                            val cid = RequestHub.cid
                            if (!cid.isNullOrEmpty()) {
                                cdataJson.put("cid", cid)
                                // Common parameters come first, so the pri_ fields from extra
                                // replace any same-named common key.
                                ApiUrlBuilder.appendCommonParams(cdataJson)
                                extra(cdataJson)
                                val cdata = cdataJson.toString()
                                val data: AppOrderInfo? = when {
                                    url.isNullOrEmpty() -> null
                                    // The gates run in order: empty url, then
                                    // onApiCallLimitedCheck, then the privacy agreement; the first
                                    // to fail gives null.
                                    !RequestHub.onApiCallLimitedCheck(url) -> {
                                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                        null
                                    }
                                    WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                        val parsed: AppOrderInfo? = if (sdata.isNullOrEmpty()) {
                                            null
                                        } else {
                                            try {
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppOrderInfo::class.java).nullSafe()
                                                        .fromJson(sdata)
                                                }.also { parseResult ->
                                                    parseResult.exceptionOrNull()?.let { e ->
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi",
                                                            e,
                                                            "fromJson() jsonStr=$sdata type=${AppOrderInfo::class.java}"
                                                        )
                                                    }
                                                }.getOrNull()
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url sdata=$sdata")
                                                WelderexLogApi.exception(RequestHub.logTag, e)
                                                null
                                            }
                                        }
                                        if (parsed != null) {
                                            // Only a parsed reply is recorded as a completed call.
                                            RequestHub.onApiCalled(url)
                                        }
                                        parsed
                                    }
                                    else -> {
                                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                        null
                                    }
                                }
                                // A -1 reply calibrates the clock and falls through to the -17
                                // bean, so nothing is stored for it.
                                if (data != null) {
                                    if (data.state != -1) {
                                        return@run data
                                    }
                                    WelderexAppEnvApi.servertime = data.servertime?.toLongOrNull() ?: 0L
                                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(RequestHub.logTag, e)
                        }
                        // 请求失败时返回无网络状态
                        AppOrderInfo::class.java.newInstance().apply {
                            state = -17
                            msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                        }
                    }
                    // Only state 1 stores anything; every other state is dropped silently.
                    if (result.state == 1) {
                        if (isOnlyQuery) {
                            // A successful query stores the returned content text under a config
                            // flag; empty or missing content leaves the flag alone.
                            if (!result.info?.content.isNullOrEmpty()) {
                                ConfigFlag.put(
                                    "00594",
                                    result.info!!.content!!
                                )
                            }
                        } else if (WelderexAppAuthApi.isAuthorize(result, true)) {
                            // A successful claim counts only when isAuthorize accepts the result;
                            // then the current zeroTime and the uid (empty when missing) are
                            // stored.
                            ConfigFlag.put(
                                "00592",
                                WelderexAppEnvApi.zeroTime
                            )
                            ConfigFlag.put(
                                "00591",
                                result.uid ?: ""
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions outside the request block, such as from storing the flags, are logged
                // and swallowed.
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
        }

        /**
         * 反馈
         */
        fun feedback(message: String? = null, lastTime: Long? = null): AppBaseRequestBean = try {
            // The whole body is one try expression, so anything thrown, even while storing
            // messages after a good reply, turns into an AppBaseRequestBean with -17 rather than
            // the FeedbackRequestBean.
            val hasMessage = !message.isNullOrEmpty()
            // message is added only when non-empty; time is always sent, as 0 when lastTime is
            // null.
            val extra: (JSONObject) -> Unit = {
                if (hasMessage) {
                    it.put("message", message)
                }
                it.put("time", lastTime ?: 0)
            }
            // The URL comes from ApiUrlBuilder with the uc domain and the current ts.
            val url = ApiUrlBuilder.buildUrl("uc.", "feedback.php?", WelderexAppEnvApi.ts)
            val result: FeedbackRequestBean = run {
                try {
                    WelderexLogApi.debug(
                        RequestHub.logTag,
                        "jsonBeanRequest() T::class.java=${FeedbackRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    // Without a cid nothing is sent and the result is the -17 bean, so no messages
                    // are stored.
                    val cid = RequestHub.cid
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        ApiUrlBuilder.appendCommonParams(cdataJson)
                        extra(cdataJson)
                        val cdata = cdataJson.toString()
                        // The same gate order as in experience: empty url, onApiCallLimitedCheck,
                        // privacy agreement.
                        val data: FeedbackRequestBean? = when {
                            url.isNullOrEmpty() -> null
                            !RequestHub.onApiCallLimitedCheck(url) -> {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            }
                            WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                val parsed: FeedbackRequestBean? = if (sdata.isNullOrEmpty()) {
                                    null
                                } else {
                                    try {
                                        runCatching {
                                            WelderexAppJsonApi.moshi.adapter(FeedbackRequestBean::class.java).nullSafe()
                                                .fromJson(sdata)
                                        }.also { parseResult ->
                                            parseResult.exceptionOrNull()?.let { e ->
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    e,
                                                    "fromJson() jsonStr=$sdata type=${FeedbackRequestBean::class.java}"
                                                )
                                            }
                                        }.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(RequestHub.logTag, e)
                                        null
                                    }
                                }
                                if (parsed != null) {
                                    // Only a parsed reply is recorded, through onApiCalled.
                                    RequestHub.onApiCalled(url)
                                }
                                parsed
                            }
                            else -> {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                        }
                        // A -1 reply calibrates the clock and falls through to the -17 bean.
                        if (data != null) {
                            if (data.state != -1) {
                                return@run data
                            }
                            WelderexAppEnvApi.servertime = data.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(RequestHub.logTag, e)
                }
                // 请求失败时返回无网络状态
                FeedbackRequestBean::class.java.newInstance().apply {
                    state = -17
                    msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                }
            }
            // On success the user's own message is stored first, with type 1 and the server time
            // in seconds; e.g. servertime 5000 ms gives message_time 5.
            if (result.state == 1) {
                if (hasMessage) {
                    FeedbackMessageWriter.insertFeedbackMessage(
                        AppFeedbackInfo().apply {
                            message_type = 1
                            message_time = WelderexAppEnvApi.servertime / 1000
                            message_content = message
                        },
                        true
                    )
                }
                // A null or empty messages map stores nothing further and skips the resume
                // callback.
                result.messages?.also { messages ->
                    if (messages.isNotEmpty()) {
                        // Each entry maps a time key to a value whose first character picks the
                        // type and whose text starts at index 2; e.g. key "60" with value "s:Hi"
                        // becomes type 2, time 60, content "Hi".
                        for ((messageTimeKey, messageValue) in messages) {
                            FeedbackMessageWriter.insertFeedbackMessage(
                                AppFeedbackInfo().apply {
                                    // An unknown first character leaves message_type at the bean's
                                    // default.
                                    when (messageValue.substring(0..0)) {
                                        "s" -> message_type = 2
                                        "c" -> message_type = 1
                                        "a" -> message_type = 3
                                    }
                                    // A non-numeric time key throws here, and a value shorter than
                                    // two characters throws in the substring calls; both end in
                                    // the outer catch and the -17 result.
                                    message_time = messageTimeKey.toLong()
                                    message_content = messageValue.substring(2..messageValue.lastIndex)
                                },
                                false
                            )
                        }
                        // The resume callback runs once after all returned messages are stored,
                        // and only when there was at least one.
                        AppBaseApplication.getInstance().resumeCallback?.invoke()
                    }
                }
            }
            result
        } catch (e: Exception) {
            WelderexLogApi.exception(
                RequestHub.logTag,
                e
            )
            // Built with the two-argument constructor, so this bean is an AppBaseRequestBean, not
            // a FeedbackRequestBean.
            AppBaseRequestBean(
                -17,
                AppBaseApplication.getInstance().getString(
                    R.string.hub_prompt_no_network
                )
            )
        }

        fun genCoupon(
            nid: String,
            grant: String,
            couponId: String?,
            couponList: List<GenCouponBean>?,
            isDilate: Boolean?
        ): GenCouponBean {
            // couponid and isdilate are written even when null; JSONObject.put with a null value
            // removes the key, so they are simply absent then.
            val cdataBuilder: (JSONObject) -> Unit = { cdata ->
                cdata.put("nid", nid)
                cdata.put("grant", grant)
                cdata.put("couponid", couponId)
                cdata.put("isdilate", isDilate)
                couponList?.let { coupons ->
                    val couponArray = JSONArray()
                    // Each coupon is serialized with moshi and parsed back into a JSONObject, so
                    // the array holds objects rather than JSON strings.
                    coupons.forEach {
                        couponArray.put(
                            JSONObject(WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).toJson(it))
                        )
                    }
                    cdata.put("couponlist", couponArray)
                }
            }
            // This URL builder takes only domain, api and the current ts.
            val url = UrlBuilder.buildUrl("grant.", "addexpgethongbao.php?", WelderexAppEnvApi.ts)
            // beanType is fixed, so the ByteArray and String branches below are not taken for this
            // class.
            val beanType: Class<*> = GenCouponBean::class.java
            val coupon = run request@{
                try {
                    WelderexLogApi.debug(
                        RequestHub.getTag(),
                        "jsonBeanRequest() T::class.java=$beanType" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    // Without a cid nothing is sent and the block ends in the failed bean.
                    val cid = RequestHub.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common parameters come before cdataBuilder's fields, so its keys win on
                        // a clash.
                        UrlBuilder.appendCommonParams(cdataJson)
                        cdataBuilder(cdataJson)
                        val cdata = cdataJson.toString()
                        // Gate order: empty url, onApiCallLimitedCheck, privacy agreement; the
                        // first failure gives null.
                        val result: GenCouponBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val parsed: GenCouponBean? = if (beanType == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? GenCouponBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanType == String::class.java) {
                                    sdata as? GenCouponBean
                                } else {
                                    try {
                                        if (sdata.isNullOrEmpty()) {
                                            null
                                        } else {
                                            val parseResult = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java)
                                                    .nullSafe().fromJson(sdata)
                                            }
                                            parseResult.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=$beanType"
                                                )
                                            }
                                            parseResult.getOrNull()
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            "${RequestHub.getTag()}->requestServerData() url=$url sdata=$sdata"
                                        )
                                        WelderexLogApi.exception(RequestHub.getTag(), e)
                                        null
                                    }
                                }
                            }
                            if (parsed != null) {
                                // Only a parsed reply is recorded as a completed call.
                                RequestHub.recordApiCall(url)
                            }
                            parsed
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        // The state check treats the reply as an AppBaseRequestBean; the failure
                        // path below relies on the same subtype relation for its casts.
                        if (result is AppBaseRequestBean) {
                            if (result.state != -1) {
                                return@request result
                            }
                            // A state of -1 means the local clock is off: take over the server time.
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(RequestHub.getTag(), e)
                }
                // No usable response: hand back a failed bean.
                val failedBean = GenCouponBean::class.java.newInstance() as AppBaseRequestBean
                // The failed bean carries -17 and the no-network text and then goes through the
                // success check below, which it does not pass.
                failedBean.state = -17
                failedBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                failedBean as GenCouponBean
            }
            // apply returns the same bean, so the caller sees the enriched fields.
            return coupon.apply {
                // On success the bean and each coupon in its list get the nid and the promotion's
                // applylist, applyall and couponname.
                if (isSuccess) {
                    WelderexLogApi.dLog("[EVENT] genCoupon() success")
                    this@apply.nid = nid

                    // Add application conditions.
                    val appConditions = PromotionRepo.getPromotion(nid)
                    // A missing promotion sets those three fields to null on every list entry,
                    // while the bean's own fields keep what the reply sent.
                    this@apply.list?.forEach {
                        it.nid = nid
                        it.applylist = appConditions?.condition?.applylist
                        it.applyall = appConditions?.condition?.applyall
                        it.couponname = appConditions?.condition?.couponname
                    }
                    appConditions?.let {
                        this@apply.applylist = it.condition?.applylist
                        this@apply.applyall = it.condition?.applyall
                        this@apply.couponname = it.condition?.couponname
                    }

                    // The enriched bean is saved as JSON under a fixed preference key; a
                    // serialization failure is logged and saves null.
                    val jsonResult = runCatching {
                        WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().toJson(this)
                    }
                    jsonResult.exceptionOrNull()?.let {
                        WelderexLogApi.exception("WelderexAppJsonApi", it)
                    }
                    PreferenceDelegate.save(0, jsonResult.getOrNull(), "1203")
                }
            }
        }

        fun getCachedResponseData(requestCacheKey: String, cacheTtl: Long): String? {
            // A hit needs a stored value, a numeric save time and an age below cacheTtl seconds;
            // e.g. saved at 1000 with now at 1030 gives age 30, a hit for cacheTtl 60 and a miss
            // for cacheTtl 30.
            runCatching {
                // The group name matches the one cacheResponseData writes, so both follow the
                // current gtypeId.
                val info = ResourceRepo.getResource("request_${WelderexAppEnvApi.gtypeId}", requestCacheKey)
                if (info != null && info.resValue != null) {
                    // The cached entry keeps its save time (in seconds) in resValueMd5.
                    val savedTime = info.resValueMd5?.toLongOrNull()
                    // servertime is in milliseconds and is cut to whole seconds to compare with
                    // the stored time.
                    val now = WelderexAppEnvApi.servertime / 1000
                    // The return inside runCatching leaves the whole method, because runCatching
                    // is inline.
                    if (savedTime != null && now - savedTime < cacheTtl) {
                        return WelderexAppStringApi.getSafeString(info.resValue)
                    }
                }
            }.exceptionOrNull()?.let {
                WelderexLogApi.exception(RequestHub.getTag(), it)
            }
            // Every miss, expired entry or exception ends here with null.
            return null
        }

        /**
         * Returns the client id (cid).
         */
        fun getCid(): String? = RequestHub.getCid()

        suspend fun getPricePageResource(pageType: String, dtypeIds: List<String>?) {
            RequestHub.getPricePageResource(pageType, dtypeIds)
        }

        /**
         * Returns null when action is empty, when the reply is empty, or when it is not a JSON
         * object.
         */
        fun getPromotionPersonalData(action: String?, nid: String?): AppPersonalDataInfo? {
            var info: AppPersonalDataInfo? = null
            if (action.isNullOrEmpty()) {
                WelderexLogApi.nLog("getPromotionPersonalData() failed action=$action nid=$nid")
            } else {
                // RequestHub.requestData builds the body; a null nid is dropped by JSONObject.put.
                val response = RequestHub.requestData("pay.", "personal_data.php?") { cdata ->
                    cdata.put("action", action)
                    cdata.put("nid", nid)
                }
                if (!response.isNullOrEmpty()) {
                    try {
                        // JSONObject(response) throws before info is assigned, so an unparsable
                        // reply leaves the result null instead of a half-filled bean.
                        val json = JSONObject(response)
                        info = AppPersonalDataInfo()
                        info.state = json.optInt("state")
                        info.msg = json.optString("msg")
                        // client_data is null when the reply lacks it or holds a non-object there.
                        info.clientData = json.optJSONObject("client_data")
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.getTag(), e)
                    }
                }
            }
            return info
        }

        fun getWebSocketUri(action: String?, extraParams: HashMap<String, String>?): WebSocketWssInfo? {
            var info: WebSocketWssInfo?
            try {
                // The extra parameters are written after action, so an extra key named action
                // replaces it.
                val cdataBuilder: (JSONObject) -> Unit = { cdata ->
                    cdata.put("action", action)
                    extraParams?.forEach { (key, value) -> cdata.put(key, value) }
                }
                // The URL comes from UrlBuilder with the hduc domain and the current ts.
                val url = UrlBuilder.buildUrl("hduc.", "get_need_url.php?", WelderexAppEnvApi.ts)
                val beanType: Class<*> = WebSocketWssInfo::class.java
                // The request label lets a good reply leave the run block early; other paths end
                // in the failed bean.
                info = run request@{
                    try {
                        WelderexLogApi.debug(
                            RequestHub.getTag(),
                            "jsonBeanRequest() T::class.java=$beanType" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        // Without a cid nothing is sent and info becomes the -17 bean.
                        val cid = RequestHub.getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            UrlBuilder.appendCommonParams(cdataJson)
                            cdataBuilder(cdataJson)
                            val cdata = cdataJson.toString()
                            val result: WebSocketWssInfo? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val parsed: WebSocketWssInfo? = if (beanType == ByteArray::class.java) {
                                    WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? WebSocketWssInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (sdata.isNullOrEmpty()) {
                                        null
                                    } else if (beanType == String::class.java) {
                                        sdata as? WebSocketWssInfo
                                    } else {
                                        try {
                                            if (sdata.isNullOrEmpty()) {
                                                null
                                            } else {
                                                val parseResult = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(WebSocketWssInfo::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parseResult.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$sdata type=$beanType"
                                                    )
                                                }
                                                parseResult.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                "${RequestHub.getTag()}->requestServerData() url=$url sdata=$sdata"
                                            )
                                            WelderexLogApi.exception(RequestHub.getTag(), e)
                                            null
                                        }
                                    }
                                }
                                if (parsed != null) {
                                    // Only a parsed reply is recorded as a completed call.
                                    RequestHub.recordApiCall(url)
                                }
                                parsed
                            } else {
                                WelderexLogApi.wLog(
                                    "[protocol] user has not agreed to the welderex privacy policy. url=$url"
                                )
                                null
                            }
                            // A -1 reply calibrates the clock and falls through to the failed
                            // bean.
                            if (result is AppBaseRequestBean) {
                                if (result.state != -1) {
                                    return@request result
                                }
                                // A state of -1 means the local clock is off: take over the server time.
                                WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.getTag(), e)
                    }
                    // No usable response: hand back a failed bean.
                    val failedBean = WebSocketWssInfo::class.java.newInstance() as AppBaseRequestBean
                    failedBean.state = -17
                    failedBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    failedBean as WebSocketWssInfo
                }
                // Any bean with a non-empty chan, whatever its state, updates the app's WebSocket
                // URI.
                if (!info.chan.isNullOrEmpty()) {
                    WelderexAppEnvApi.setWebSocketUri(info.chan)
                }
            } catch (e: Exception) {
                // Only an exception outside the request block, for example from setWebSocketUri,
                // yields null; request failures yield the -17 bean.
                WelderexLogApi.exception(RequestHub.getTag(), e)
                info = null
            }
            return info
        }

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun getWordByStrokes(strokes: String): AppHcrRequestData {
            // Goes through the generic jsonBeanRequest, so the reflection exceptions declared
            // above can come from its fallback newInstance, which runs outside its try.
            return jsonBeanRequest<AppHcrRequestData>("cms.", "hcr.php?", StrokesDataCollector(strokes))
        }

        fun grammarPointRequest(
            streamContent: Boolean,
            sentence: String,
            onMessage: (Boolean, String) -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // The stream flag both selects the streaming or plain agent type and is passed to
            // runAgent, so the two always agree.
            if (streamContent) {
                RequestHub.runAgent(true, AgentRequestType.AGENT_REQ_GRAMMAR_POINTS_STREAM,
                    sentence, onMessage, onError)
            } else {
                RequestHub.runAgent(false, AgentRequestType.AGENT_REQ_GRAMMAR_POINTS,
                    sentence, onMessage, onError)
            }
        }

        /**
         * Returns a cached token while it is still valid and otherwise fetches a new one; null
         * means no valid token could be had.
         */
        fun initAliyunToken(isDevices: Boolean): String? {
            // Cached token and its expire time (in seconds)
            var aliyunAccessToken: String by AppIvParams("00371", String())
            var aliyunAccessTokenExpireTime: Long by AppIvParams("0038", 0L)
            // The cached token is reused while its expire time in seconds is at or after the
            // server time in seconds; e.g. expire 5000 with servertime 4999000 ms reuses it, while
            // 5001000 ms fetches a new one.
            val servertime = WelderexAppEnvApi.servertime
            // The log shows only whether a token exists, never the token itself.
            WelderexLogApi.nLog("getAliyunToken() aliyunAccessToken="
                    + (if (aliyunAccessToken.isEmpty()) "" else "***")
                    + " aliyunAccessTokenExpireTime=" + aliyunAccessTokenExpireTime
                    + " servertime=" + servertime / 1000)
            val accessToken: String?
            if (aliyunAccessToken.isNotEmpty()
                && aliyunAccessTokenExpireTime >= WelderexAppEnvApi.servertime / 1000
            ) {
                accessToken = aliyunAccessToken
            } else {
                // isDevices only switches the domain of the token endpoint.
                val domain = if (isDevices) "devices." else "cms."
                // The empty lambda adds no fields beyond those jsonBeanRequest writes itself.
                val aliyunAccessTokenRequestBean =
                    jsonBeanRequest<AliyunAccessTokenRequestBean>(domain, "nls.php?") {}
                // Only a state-1 reply with a non-empty token id is kept; anything else returns
                // null and leaves the cached values as they were.
                if (aliyunAccessTokenRequestBean.state == 1) {
                    val id = aliyunAccessTokenRequestBean.token?.id
                    if (!id.isNullOrEmpty()) {
                        // Both values are written through their AppIvParams delegates before the
                        // token is returned.
                        aliyunAccessToken = aliyunAccessTokenRequestBean.token!!.id!!
                        aliyunAccessTokenExpireTime = aliyunAccessTokenRequestBean.token!!.expireTime
                        return aliyunAccessToken
                    }
                }
                accessToken = null
            }
            return accessToken
        }

        /**
         * 检查是有在下载队列 等待或下载中的
         * @param specifyUri 可选，只检查给定uri
         */
        fun isInDownloadQueue(specifyUri: String?): Boolean {
            // Returns true only when a pending, running or paused download row has exactly
            // specifyUri as its URI.
            var isDownloading = false
            // An empty or null specifyUri returns false before any query.
            if (specifyUri.isNullOrEmpty()) {
                return isDownloading
            }
            // The query has no filter, so every download row of the manager is scanned.
            val cursor = DownloadManagerUtil.getDownloadManager()?.query(DownloadManager.Query())
            DatabaseOps.handleCursor(cursor) { c ->
                while (c.moveToNext()) {
                    // The loop checks every row without stopping early; once true, isDownloading
                    // stays true.
                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val remoteUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))
                    // Only rows that are pending, running or paused count as queued,
                    // and only when their URI equals specifyUri exactly.
                    when (status) {
                        DownloadManager.STATUS_PENDING,
                        DownloadManager.STATUS_RUNNING,
                        DownloadManager.STATUS_PAUSED -> {
                            if (specifyUri == remoteUri) {
                                isDownloading = true
                            }
                        }
                    }
                }
            }
            // The result is logged on every call that reaches the query.
            WelderexLogApi.debug(DownloadManagerUtil.tag, "isInDownloadQueue()"
                    + " specifyUri=" + specifyUri
                    + " isDownloading=" + isDownloading)
            return isDownloading
        }

        /**
         * 检测网络是否可用
         *
         * @return true 可用
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            return WelderexRequestClient.isNetworkAvailable(context)
        }

        /**
         * 检测wifi 是否连接
         *
         * @return true 可用
         */
        fun isWifiAvailable(context: Context?): Boolean {
            return WelderexRequestClient.isWifiAvailable(context)
        }

        inline fun <reified T : Any> jsonBeanDataUploadRequest(
            domain: String,
            api: String,
            fileBuffer: ByteArray?,
            noinline dataCollector: ((JSONObject) -> Unit)? = null
        ): T {
            // Unlike jsonBeanRequest, the body here comes only from dataCollector: no login
            // fields, cid or common parameters are added in this method.
            val url = UrlBuilder.buildUrl(domain, api, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(RequestHub.logTag,
                    "jsonBeanDataUploadRequest() T::class.java=" + T::class.java)
                val cdataJson = JSONObject()
                dataCollector?.invoke(cdataJson)
                // Body text, file bytes and T's class go together to RequestHub.uploadServerData,
                // which does the sending and reading.
                val serverData = RequestHub.uploadServerData(url, cdataJson.toString(), fileBuffer, T::class.java)
                // A non-null result is returned as is, whatever its state; there is no -1
                // calibration here.
                if (serverData != null) {
                    return serverData
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            // Fall back to an empty bean flagged as a network failure
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
            // RequestStateTips.showByRes receives the no-network string resource and the bean.
            RequestStateTips.showByRes(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
            return bean as T
        }

        inline fun <reified T : Any> jsonBeanRequest(
            domain: String,
            api: String,
            noinline dataCollector: ((JSONObject) -> Unit)? = null
        ): T {
            // The generic form of the sequence many members here inline; T chooses how the reply
            // is read: ByteArray returns the raw buffer, String the raw text, any other type is
            // parsed with moshi.
            val url = UrlBuilder.buildUrl(domain, api, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(RequestHub.logTag,
                    "jsonBeanRequest() T::class.java=" + T::class.java
                            + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                // uid, auth and mob go in only when the uid is non-empty and not "0"; otherwise
                // the request is sent without them.
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                // Without a cid nothing is sent and the fallback below is returned.
                val cid = RequestHub.getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common parameters come before dataCollector's fields, so a collector key
                    // replaces a same-named common key.
                    UrlBuilder.appendCommonParams(cdataJson)
                    dataCollector?.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    // An empty url gives null, and so the fallback, without any traffic.
                    val serverData: T? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        // Both request paths post encrypted; as? T yields null when the reply is
                        // missing.
                        val data: T? = if (T::class.java == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (sdata.isNullOrEmpty()) {
                                null
                            } else if (T::class.java == String::class.java) {
                                sdata as? T
                            } else {
                                try {
                                    if (sdata.isNullOrEmpty()) {
                                        null
                                    } else {
                                        val parsed = runCatching {
                                            // nullSafe() turns a JSON null reply into null;
                                            // runCatching catches malformed JSON, which is logged
                                            // with the raw text and also becomes null.
                                            WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let {
                                            WelderexLogApi.exception("WelderexAppJsonApi", it,
                                                "fromJson() jsonStr=" + sdata + " type=" + T::class.java)
                                        }
                                        parsed.getOrNull()
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(RequestHub.logTag + "->requestServerData() url=" + url
                                            + " cdata=" + cdata + " sdata=" + sdata)
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                        }
                        if (data != null) {
                            // Only a non-null value is recorded as a completed call.
                            RequestHub.recordApiCall(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                        null
                    }
                    // Only a bean result is checked for state here.
                    val resultBean = serverData as? AppBaseRequestBean
                    if (resultBean != null) {
                        // Every state except -1 is returned, server errors included; callers read
                        // state themselves.
                        if (resultBean.state != -1) {
                            return serverData as T
                        }
                        // State -1: local time is off, calibrate with the server time
                        WelderexAppEnvApi.servertime = resultBean.servertime?.toLongOrNull() ?: 0L
                        // After calibrating with the reply's servertime, or 0L when that is
                        // unparsable, the method falls through to the fallback and does not retry.
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=" + url + ").")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            // Fall back to an empty bean flagged as a network failure
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
            // RequestStateTips.showByRes receives the no-network string resource and the bean
            // before it is returned.
            RequestStateTips.showByRes(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
            return bean as T
        }

        fun order(
            grant: String,
            ctype: String,
            quantity: String?,
            unlimited: Boolean?,
            coupons: JSONArray?,
            upcoupon: Boolean,
            appcoupon: String?,
            upcouponCert: String?
        ): OrderRequestBean {
            // The grant string is parsed by GrantUtils.parse before RequestHub.createOrder; the
            // grants-list overload further down goes to createGrantedOrder instead.
            return RequestHub.createOrder(
                GrantUtils.parse(grant),
                ctype,
                quantity,
                unlimited,
                coupons,
                upcoupon,
                appcoupon,
                upcouponCert)
        }

        /**
         * 新订单请求.
         */
        fun orderForGoods(
            goodsId: String,
            quantity: Int,
            addressId: String,
            ctype: String,
        ): OrderRequestBean {
            // The reply is read as one JSON object; an empty, null or unparsable reply gives the
            // -17 bean.
            var orderJsonObject: JSONObject? = null
            // OrderItemParams writes ctype, goods id, quantity and address id into the body.
            RequestHub.stringRequest(
                "mall.", "mallorder.php?",
                OrderItemParams(ctype, goodsId, quantity, addressId)
            )?.let {
                if (it.isNotEmpty()) {
                    try {
                        // A parse failure is logged and leaves orderJsonObject null.
                        orderJsonObject = JSONObject(it)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.logTag, e)
                    }
                }
            }
            orderJsonObject?.let {
                // A reply without state, or with state as JSON null, is treated like no reply and
                // gives the -17 bean.
                if (!it.isNull("state")) {
                    val reState = it.optInt("state")
                    val reMsg = it.optString("msg")
                    val reOrderId = it.optString("order_id")
                    // States 1 and 4 carry the whole reply JSON in orderData; every other state
                    // keeps only state, msg and order id.
                    return if (reState == 1 || reState == 4) {
                        OrderRequestBean().apply {
                            orderData = it
                            state = reState
                            msg = reMsg
                            orderId = reOrderId
                        }
                    } else {
                        OrderRequestBean().apply {
                            state = reState
                            msg = reMsg
                            orderId = reOrderId
                        }
                    }
                }
            }
            // Reached when nothing usable came back.
            return OrderRequestBean().apply {
                state = -17
                msg = AppBaseApplication.getInstance()
                        .getString(R.string.hub_prompt_no_network)
            }
        }

        /**
         * 价格信息请求.
         */
        fun priceDetails() {
            // Errors and non-JSON replies are logged or ignored; nothing is returned to the
            // caller.
            runCatching {
                val startTime = System.currentTimeMillis()
                RequestHub.stringRequest("pay.", "price_details.php?", PriceDetailsParams)?.let {
                    // A reply of two characters or fewer, such as "{}", updates nothing.
                    if (it.length > 2) {
                        if (JsonUtils2.isJson(it)) {
                            val jsonObject = JSONObject(it)
                            // ModuleHub receives the whole reply object.
                            ModuleHub.updateAppModulesPriceInfo(jsonObject)
                        }
                    }
                }
                // The elapsed time is logged whether or not anything was updated.
                WelderexLogApi.dLog("priceDetails() update data time=" + (System.currentTimeMillis() - startTime))
            }.onFailure {
                WelderexLogApi.exception(RequestHub.logTag, it)
            }
        }

        /**
         * 重新登录.
         */
        fun reLoginWithReNew(token: String, uid: String, auth: String): ReNewBean {
            // All three values go unchanged to RequestHub.reLoginWithReNew; renew passes nulls for
            // all three.
            return RequestHub.reLoginWithReNew(token, uid, auth)
        }

        /**
         * 支付凭证通知.
         */
        fun receiptDataNotify(
            payCtype: String,
            grant: String?,
            grants: List<String>?,
            orderId: String?,
            receiptData: String
        ): PayReceiptNotifyBean? {
            // At least one of grant or grants must be present, otherwise null is returned without
            // a request; past this point the method returns a bean, the -17 fallback at worst.
            if (grant.isNullOrEmpty() && grants.isNullOrEmpty()) {
                WelderexLogApi.eLog("${RequestHub.logTag}->receiptDataNotify() failed payCtype=$payCtype grant=$grant grants=$grants")
                return null
            }
            // The two listed payCtype values select the second receipt endpoint; any other value
            // selects the first.
            val api = if (payCtype != "huaweipay" && payCtype != "huawei_agreement") {
                "receipt_honor_notify.php?"
            } else {
                "receipt_huawei_notify.php?"
            }
            // A null orderId is sent as an empty string; grant and grants go to the writer as
            // given.
            val purchaseDataWriter = PurchaseDataWriter(receiptData, orderId.orEmpty(), grant, grants)
            // The URL comes from UrlBuilder.build with the pay domain.
            val url: String? = UrlBuilder.build(WelderexAppEnvApi, UrlParams, "pay.", api)
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag,
                    "jsonBeanRequest() T::class.java=${PayReceiptNotifyBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = RequestHub.getCid()
                // Without a cid nothing is sent and the -17 bean is returned.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    UrlParams.appendCommonParams(cdataJson)
                    purchaseDataWriter(cdataJson)
                    val cdata = cdataJson.toString()
                    // response stays null when the url is empty or either gate refuses.
                    var response: PayReceiptNotifyBean? = null
                    if (!url.isNullOrEmpty()) {
                        if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                response = try {
                                    runCatching {
                                        WelderexAppJsonApi.moshi.adapter(PayReceiptNotifyBean::class.java).nullSafe()
                                            .fromJson(sdata)
                                    }.onFailure {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi", it,
                                            "fromJson() jsonStr=$sdata type=${PayReceiptNotifyBean::class.java}"
                                        )
                                    }.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url sdata=$sdata")
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                            if (response != null) {
                                // Only a parsed reply is recorded, through onApiCallSuccess.
                                RequestHub.onApiCallSuccess(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }
                    // A -1 reply calibrates the clock and falls through to the -17 bean.
                    if (response != null) {
                        if (response.state != -1) {
                            return response
                        }
                        // state -1: the local clock is off, calibrate it with the server time
                        WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            return PayReceiptNotifyBean::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }
        }

        /**
         * 下载进度更新.
         */
        fun registerDownloadProgressUpdate(
            progressPeriod: Long,
            requestPeriod: Long,
            fileUrl: String?,
            downloadProgressCallback: (downloadId: String?, progress: Int) -> Unit,
            installAction: (downloadId: String) -> Boolean
        ) {
            // Only one progress timer exists at a time: the old one is purged and cancelled before
            // a new one takes its place in DownloadManagerUtil.downloadTimer.
            try {
                DownloadManagerUtil.downloadTimer?.run {
                    purge()
                    cancel()
                }
                DownloadManagerUtil.downloadTimer = TimerUtils.newTimer("download_progress_timer").apply {
                    // requestPeriod is the delay before the first run and progressPeriod the
                    // repeat interval; combineUpdate passes 1000 and 0, so its task runs at once
                    // and then every 1000 ms.
                    scheduleAtFixedRate(
                        DownloadStatusTask(fileUrl, downloadProgressCallback, installAction),
                        requestPeriod,
                        progressPeriod
                    )
                }
            } catch (e: Exception) {
                // Scheduling errors are logged and not rethrown.
                WelderexLogApi.exception(DownloadManagerUtil.DownloadHelper.tag, e)
            }
        }

        /**
         * 重新登录.
         */
        fun renew(): ReNewBean = RequestHub.reLoginWithReNew(null, null, null)

        @Deprecated(message = "ClearText Request Not Recommended!", replaceWith = ReplaceWith("nothing"))
        fun request(url: String, isEncrypt: Boolean, isPost: Boolean): String? {
            // Sends the URL with a null body after the privacy check; isEncrypt and isPost pass
            // straight through.
            return if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                WelderexRequestClient.requestNetData(url, isEncrypt, isPost, null)
            } else {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                null
            }
        }

        fun requestNetDataV5(url: String?, cdata: ByteArray?): WelderexResponseInfo? {
            return RequestHub.requestNetDataV5(url, cdata)
        }

        /**
         * 获取数据
         */
        inline fun <reified T : Any> requestServerData(cdata: String, url: String?): T? {
            // Returns null when the url is empty, a gate refuses or the reply cannot be read;
            // there is no state check, no calibration and no fallback bean, so a -1 reply reaches
            // the caller.
            if (!url.isNullOrEmpty()) {
                // The onApiCallLimitedCheck gate comes before the privacy check.
                if (!RequestHub.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                } else {
                    if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        // T selects the reading: ByteArray returns the raw buffer, String the raw
                        // text, any other type is parsed with moshi.
                        val result: T? = if (T::class.java == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (sdata.isNullOrEmpty()) {
                                null
                            } else if (T::class.java == String::class.java) {
                                sdata as? T
                            } else {
                                try {
                                    runCatching {
                                        WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                                    }.onFailure {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi", it,
                                            "fromJson() jsonStr=$sdata type=${T::class.java}"
                                        )
                                    }.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url sdata=$sdata")
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                        }
                        if (result != null) {
                            // Only a non-null value is recorded, through onApiCallSuccess.
                            RequestHub.onApiCallSuccess(url)
                        }
                        return result
                    }
                    // Reached only when the privacy agreement is missing; the method then returns
                    // null.
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                }
            }
            return null
        }

        /**
         * 开始下载.
         */
        fun startDownload(
            url: String?,
            fileName: String?,
            onlyWifi: Boolean,
            notificationVisiable: Boolean,
            notificationTitle: String?,
            notificationDescription: String?
        ): Boolean {
            // Returns true for any non-empty url, whether an existing task was found or a new one
            // was enqueued; a null or empty url is logged and gives false.
            var downloadId = -1L
            var started = false
            url?.takeIf { it.isNotEmpty() }?.let { _fileUrl ->
                if (onlyWifi && !isWifiAvailable(AppBaseApplication.getInstance())) {
                    // With onlyWifi set and Wi-Fi unavailable the user only sees a toast; the
                    // request below still allows both Wi-Fi and mobile networks.
                    WelderexAppUiApi.showToast(R.string.hub_prompt_download_in_mobile_network)
                }
                val downloadManager =
                    DownloadManagerUtil.DownloadHelper.getDownloadManager()

                // The query has no filter, so every row of the manager is compared.
                val cursor: Cursor? = downloadManager?.query(DownloadManager.Query())
                // look for an existing download task of the same url
                CursorUtils.forEachRow(cursor) {
                    // If several rows share the URL, the last one read sets downloadId; its only
                    // use is to stop a second enqueue.
                    if (it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)) == _fileUrl) {
                        downloadId = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                    }
                }
                // A new task is enqueued only when no row has this URL, whatever that row's
                // status.
                if (downloadId < 0) {
                    val uri = Uri.parse(_fileUrl)
                    val request = DownloadManager.Request(uri)
                    //设置了使用的网络类型，默认值为全部网络都可用
                    request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI
                                or DownloadManager.Request.NETWORK_MOBILE
                    )
                    //设置是否允许漫游网络，默认值为允许
                    request.setAllowedOverRoaming(true)

                    // The file goes to the app's external downloads directory under fileName, or
                    // under the MD5 of the url when fileName is null.
                    request.setDestinationInExternalFilesDir(
                        AppBaseApplication.getInstance(), Environment.DIRECTORY_DOWNLOADS,
                        (fileName ?: HashUtils.md5(_fileUrl)).toString()
                    )
                    val typeMap = MimeTypeMap.getSingleton()
                    // The MIME type comes from the URL's extension; an unknown extension gives
                    // null, which is passed on as is.
                    request.setMimeType(typeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(_fileUrl)))
                    request.setVisibleInDownloadsUi(false)
                    // A hidden notification ignores the title and description.
                    if (!notificationVisiable) {
                        //设置即使在通知栏中也不会显示当前下载任务的进度和状态
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    } else {
                        request.setTitle(notificationTitle)
                        request.setDescription(notificationDescription)
                        request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE
                        )
                    }

                    // A null download manager here leaves downloadId at -1 and nothing is
                    // enqueued.
                    downloadId =
                        DownloadManagerUtil.DownloadHelper.getDownloadManager()?.enqueue(request)
                            ?: -1
                    WelderexLogApi.nLog("${DownloadManagerUtil.DownloadHelper.tag}->insertDownloadTask() downloadId=$downloadId")
                }
                started = true
            } ?: WelderexLogApi.nLog("${DownloadManagerUtil.DownloadHelper.tag}->startDownload() failed url=$url is null!")
            return started
        }

        /**
         * 语法分析请求.
         */
        fun streamGrammarAnalysisRequest(
            stream: Boolean,
            sentence: String,
            onMessage: (Boolean, String) -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // Same pattern as grammarPointRequest: the flag picks the streaming or plain analysis
            // type and is passed along, here through agentRequest.
            if (stream) {
                RequestHub.agentRequest(true, AgentRequestType.AGENT_REQ_GRAMMAR_ANALYSIS_STREAM, sentence, onMessage, onError)
            } else {
                RequestHub.agentRequest(false, AgentRequestType.AGENT_REQ_GRAMMAR_ANALYSIS, sentence, onMessage, onError)
            }
        }

        /**
         * 翻译请求.
         */
        fun streamTranslationRequest(
            stream: Boolean,
            sentence: String,
            onMessage: (Boolean, String) -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // The flag picks the streaming or plain translation type and is passed along, so both
            // always agree.
            if (stream) {
                RequestHub.agentRequest(true, AgentRequestType.AGENT_REQ_TRANSLATE_STREAM, sentence, onMessage, onError)
            } else {
                RequestHub.agentRequest(false, AgentRequestType.AGENT_REQ_TRANSLATE, sentence, onMessage, onError)
            }
        }

        fun stringRequest(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? {
            // cdataBuilder may be null; RequestHub.stringRequest builds and sends the whole
            // request.
            return RequestHub.stringRequest(domain, api, cdataBuilder)
        }

        // Translates the prompt, then asks the nlp service to split the translated text into words and phrases.
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun translateInfo(prompt: String?): AppTranslationInfo {
            // Four network steps run in order, each needing the one before: the translate request
            // yields a URL, that URL yields the translated text, the nlp request built from it
            // yields a second URL, and that URL yields the split lists.
            val appendTransData = JsonPromptSetter(prompt.orEmpty())
            // This URL builder is given the companion objects of WelderexAppEnvApi and RequestHub.
            val transUrl = UrlBuilder.buildUrl(WelderexAppEnvApi.Companion, RequestHub.Companion, "cms.", "translateGeneral.php?")
            // requested stays null on any failure and is replaced by the -17 entry below.
            var requested: AppTranslationDescInfo? = null
            try {
                WelderexLogApi.debug(
                    ApiClient.getTag(),
                    "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
                // Without a cid nothing is sent and the -17 entry is used, so the later steps are
                // skipped.
                val cid = ApiClient.getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Common data comes before the prompt field, so JsonPromptSetter wins on a
                    // clash.
                    RequestHub.appendCommonData(cdataJson)
                    appendTransData.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    var bean: AppTranslationDescInfo? = null
                    if (!transUrl.isNullOrEmpty()) {
                        // Gate order: onApiCallLimitedCheck, then the privacy agreement; either
                        // refusal leaves bean null.
                        if (!ApiClient.onApiCallLimitedCheck(transUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$transUrl")
                        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$transUrl")
                        } else {
                            if (AppTranslationDescInfo::class.java == ByteArray::class.java) {
                                bean = WelderexRequestClient.requestNetBuffer(transUrl, cdata, true, true) as? AppTranslationDescInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(transUrl, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if (AppTranslationDescInfo::class.java == String::class.java) {
                                        bean = sdata as? AppTranslationDescInfo
                                    } else {
                                        try {
                                            bean = if (sdata.isNullOrEmpty()) {
                                                null
                                            } else {
                                                val result = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe().fromJson(sdata)
                                                }
                                                result.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                    )
                                                }
                                                result.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${ApiClient.getTag()}->requestServerData() url=$transUrl cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(ApiClient.getTag(), e)
                                            bean = null
                                        }
                                    }
                                }
                            }
                            if (bean != null) {
                                // Only a parsed reply is recorded, through ApiClient.onApiCalled.
                                ApiClient.onApiCalled(transUrl)
                            }
                        }
                    }
                    // A -1 reply calibrates the clock and leaves requested null, which leads to
                    // the -17 entry.
                    val requestBean = bean as? AppBaseRequestBean
                    if (requestBean != null) {
                        if (requestBean.state != -1) {
                            requested = bean
                        } else {
                            WelderexAppEnvApi.servertime = requestBean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$transUrl).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ApiClient.getTag(), e)
            }
            // The -17 entry is built by reflection and gets its message from ResultMessageHelper.
            val entry = requested ?: AppTranslationDescInfo::class.java.newInstance().also {
                val bean = it as AppBaseRequestBean
                bean.state = -17
                ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
            }

            var targetText: String? = null
            // The translated text is fetched only for a successful entry with a URL.
            if (entry.isSuccess && !entry.url.isNullOrEmpty()) {
                try {
                    // The fetch sends an empty body with both flags false, unlike the true, true
                    // used for the API calls.
                    val s = ApiClient.requestData(entry.url!!, "", false, false, null)
                    if (null != s) {
                        val result = JSONObject(s)
                        val code = result.optString("Code")
                        WelderexLogApi.nLog("translateInfo() trans url=${entry.url} code=$code")

                        // Only Data.Translated is used; the Code field is just logged.
                        val data = result.optJSONObject("Data")
                        targetText = data?.optString("Translated")
                    }
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(ApiClient.getTag(), e)
                }
            }

            // splitlist stays null unless the nlp step gets as far as reading its reply.
            var splitlist: ArrayList<AppTranslationInfo.SplitInfo>? = null
            // The nlp step runs only when a translation came back.
            if (!targetText.isNullOrEmpty()) {
                // TranslationParseAction writes the first reply, the translated text and the
                // original prompt into the nlp body.
                val nscan = TranslationParseAction(entry, targetText, prompt)
                // Same builder and domain as the translate URL, with the nlp script.
                val nlpUrl = UrlBuilder.buildUrl(WelderexAppEnvApi.Companion, RequestHub.Companion, "cms.", "nlp.php?")
                var nlpRequested: AppTranslationDescInfo? = null
                try {
                    WelderexLogApi.debug(
                        ApiClient.getTag(),
                        "jsonBeanRequest() T::class.java=${AppTranslationDescInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = ApiClient.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common data comes before nscan's fields, so its keys win on a clash.
                        RequestHub.appendCommonData(cdataJson)
                        nscan.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        var bean: AppTranslationDescInfo? = null
                        if (!nlpUrl.isNullOrEmpty()) {
                            if (!ApiClient.onApiCallLimitedCheck(nlpUrl)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$nlpUrl")
                            } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$nlpUrl")
                            } else {
                                if (AppTranslationDescInfo::class.java == ByteArray::class.java) {
                                    bean = WelderexRequestClient.requestNetBuffer(nlpUrl, cdata, true, true) as? AppTranslationDescInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(nlpUrl, cdata, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        if (AppTranslationDescInfo::class.java == String::class.java) {
                                            bean = sdata as? AppTranslationDescInfo
                                        } else {
                                            try {
                                                bean = if (sdata.isNullOrEmpty()) {
                                                    null
                                                } else {
                                                    val result = runCatching {
                                                        WelderexAppJsonApi.moshi.adapter(AppTranslationDescInfo::class.java).nullSafe().fromJson(sdata)
                                                    }
                                                    result.exceptionOrNull()?.let {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi",
                                                            it,
                                                            "fromJson() jsonStr=$sdata type=${AppTranslationDescInfo::class.java}"
                                                        )
                                                    }
                                                    result.getOrNull()
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog("${ApiClient.getTag()}->requestServerData() url=$nlpUrl cdata=$cdata sdata=$sdata")
                                                WelderexLogApi.exception(ApiClient.getTag(), e)
                                                bean = null
                                            }
                                        }
                                    }
                                }
                                if (bean != null) {
                                    ApiClient.onApiCalled(nlpUrl)
                                }
                            }
                        }
                        // As in the first step, a -1 reply calibrates the clock and leaves
                        // nlpRequested null.
                        val requestBean = bean as? AppBaseRequestBean
                        if (requestBean != null) {
                            if (requestBean.state != -1) {
                                nlpRequested = bean
                            } else {
                                WelderexAppEnvApi.servertime = requestBean.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$nlpUrl).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(ApiClient.getTag(), e)
                }
                // The -17 entry here only blocks the fetch below; it does not change the returned
                // state.
                val nlpInfo = nlpRequested ?: AppTranslationDescInfo::class.java.newInstance().also {
                    val bean = it as AppBaseRequestBean
                    bean.state = -17
                    ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
                }

                // The word lists are fetched only for a successful nlp reply with a URL.
                if (nlpInfo.isSuccess && !nlpInfo.url.isNullOrEmpty()) {
                    try {
                        WelderexLogApi.nLog("translateInfo() nlp url=${nlpInfo.url}")

                        // Same fetch form as the translation fetch: empty body, both flags false.
                        val s = ApiClient.requestData(nlpInfo.url!!, "", false, false, null)
                        // An empty reply is handled as having no Response object, giving an empty
                        // list rather than null.
                        val result = if (s.isNullOrEmpty()) null else JSONObject(s)
                        val reply = result?.optJSONObject("Response")
                        val list = ArrayList<AppTranslationInfo.SplitInfo>()
                        // splitlist is set before parsing, so an error partway keeps the entries
                        // read so far, while an exception in the fetch above leaves it null.
                        splitlist = list

                        // exit maps each basic word to its part-of-speech index for the compound
                        // check below.
                        val exit = HashMap<String, String?>()
                        val basicArr = reply?.optJSONArray("BasicParticiples")
                        // Basic participles become single-word entries with isPhrases false;
                        // entries with an empty word are skipped.
                        if (basicArr != null) {
                            for (j in 0 until basicArr.length()) {
                                val basic = basicArr.optJSONObject(j)
                                val partp = basic?.optString("Pos")
                                val pos = PartOfSpeechApi.instance.getPosIndex(partp)
                                val word = basic?.optString("Word")
                                if (!word.isNullOrEmpty()) {
                                    val s = AppTranslationInfo.SplitInfo()
                                    exit.put(word, pos)
                                    s.Pos = pos
                                    s.Word = word
                                    s.isPhrases = false
                                    list.add(s)
                                }
                            }
                        }
                        // Compound participles become phrase entries with isPhrases true, after
                        // the basic ones.
                        val callArr = reply?.optJSONArray("CompoundParticiples")
                        if (callArr != null) {
                            for (j in 0 until callArr.length()) {
                                val call = callArr.optJSONObject(j)
                                call?.apply {
                                    val word = optString("Word")
                                    val partp = optString("Pos")
                                    val pos = PartOfSpeechApi.instance.getPosIndex(partp)

                                    // A compound is dropped only when its word was already a basic
                                    // word and its part-of-speech index equals that of any basic
                                    // entry; e.g. basic run/v with compound run/v drops the
                                    // compound, while compound run/n is kept unless some basic
                                    // entry has n.
                                    if (!word.isNullOrEmpty() && (!exit.containsKey(word) || !exit.containsValue(pos))) {
                                        val s = AppTranslationInfo.SplitInfo()
                                        s.Pos = pos
                                        s.Word = word
                                        s.isPhrases = true
                                        list.add(s)
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        WelderexLogApi.exception(ApiClient.getTag(), e)
                    }
                }
            }

            // state and msg always come from the translate reply, so a failed nlp step still
            // reports that state with a null or partial list.
            val response = AppTranslationInfo()
            response.state = entry.state
            response.msg = entry.msg
            val data = AppTranslationInfo.TranslationData()
            data.TargetText = targetText
            // Source is the lang field of the translate reply.
            data.Source = entry.lang
            data.splitlist = splitlist
            response.data = data
            return response
        }

        fun ttsInfo(prompt: String, lang: String?): AppTtsInfo {
            // The cache file name is the MD5 of prompt followed by lang, a null lang adding
            // nothing; e.g. prompt "hi" with lang "en" hashes the text "hien".
            val key = "${prompt}${lang ?: ""}"
            // A null MD5 makes !! throw out of the method.
            val ttsKey = WelderexAppStringApi.getMD5String(key)!!
            var audioPath = File(AppBaseApplication.getInstance().cacheDir, ttsKey).absolutePath
            // A file already at that path is returned at once with state 1, and no request is
            // made.
            if (WelderexAppFileApi.isFileExist(audioPath)) {
                return AppTtsInfo().apply {
                    state = 1
                    audioTtsPath = audioPath
                }
            }
            // PromptCdataBuilder writes the prompt and lang into the body.
            val cdataBuilder = PromptCdataBuilder(prompt, lang)
            // The URL comes from buildApiUrl with ApiServerConfig and the cms domain.
            val reqUrl = buildApiUrl(WelderexAppEnvApi, ApiServerConfig, "cms.", "getazureAudiotoken.php?")
            val beanType: Class<*> = AppTtsInfo::class.java
            var requestResult: Any? = null
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag,
                    "jsonBeanRequest() T::class.java=$beanType must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                // Without a cid nothing is sent and requestResult ends as the -17 bean.
                val cid = RequestHub.getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // ApiServerConfig's common parameters come before the prompt fields, so those
                    // win on a clash.
                    ApiServerConfig.appendCommonParams(cdataJson)
                    cdataBuilder.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    var response: Any? = null
                    if (!reqUrl.isNullOrEmpty()) {
                        // Gate order: onApiCallLimitedCheck, then the privacy agreement; a refusal
                        // leaves response null.
                        if (!RequestHub.onApiCallLimitedCheck(reqUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            if (beanType == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(reqUrl, cdata, true, true)
                                response = buffer as? AppTtsInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(reqUrl, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if (beanType == String::class.java) {
                                        response = sdata as? AppTtsInfo
                                    } else {
                                        try {
                                            if (!sdata.isNullOrEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppTtsInfo::class.java).nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${AppTtsInfo::class.java}"
                                                    )
                                                }
                                                response = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$reqUrl sdata=$sdata")
                                            WelderexLogApi.exception(RequestHub.logTag, e)
                                            response = null
                                        }
                                    }
                                }
                            }
                            if (response != null) {
                                // Only a parsed reply is recorded as a completed call.
                                RequestHub.recordApiCall(reqUrl)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                        }
                    }
                    // A -1 reply calibrates the clock and leaves requestResult null.
                    val responseBean = response as? AppBaseRequestBean
                    if (responseBean != null) {
                        if (responseBean.state != -1) {
                            requestResult = response
                        } else {
                            // state -1 reports a local clock deviation: recalibrate with the server time
                            WelderexAppEnvApi.servertime = responseBean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$reqUrl).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            if (requestResult == null) {
                // request skipped, rejected or failed: answer with a no-network result
                val bean: AppBaseRequestBean = AppTtsInfo::class.java.newInstance()
                bean.state = -17
                AppBaseApplication.setPromptMessage(R.string.hub_prompt_no_network, bean)
                requestResult = bean
            }
            // The cast relies on both sources being AppTtsInfo: the parsed reply or the fallback
            // built from AppTtsInfo.
            val info = requestResult as AppTtsInfo
            // Audio is fetched only for a successful reply with an audio URL.
            if(info.isSuccess) {
                if (!info.audioconfig?.url.isNullOrEmpty()) {
                    // Each configured header is added, a null value as an empty string.
                    val headerBuilder = okhttp3.Headers.Builder()
                    info.audioconfig!!.header?.forEach { item ->
                        headerBuilder.add(item.key, item.value ?: "")
                    }
                    val headers = headerBuilder
                        .build()
                    // The configured data, empty when null, is posted with isEncrypt false and
                    // isPost true, in the order byteArrayRequest uses.
                    val ttsData = RequestHub.requestBuffer(info.audioconfig!!.url!!, info.audioconfig!!.data ?: "",false, true, headers)
                    // saveFile's returned path replaces audioPath; without audio data, audioPath
                    // keeps the cache path computed above.
                    if (ttsData != null) {
                        audioPath =
                            WelderexAppFileApi.saveFile(audioPath, ttsData)
                    }
                    // The byte count and path are logged at error level on every fetch attempt.
                    WelderexLogApi.error(RequestHub.logTag, "ttsData=${ttsData?.size} audioPath=$audioPath")
                }
            }
            // audioTtsPath is set on every path through here, including the -17 fallback.
            info.audioTtsPath = audioPath
            return info
        }

        fun unregisterDownloadProgressUpdate() {
            // With no timer set these calls do nothing, and the field is reset to null either way.
            DownloadManagerUtil.downloadTimer?.purge()
            DownloadManagerUtil.downloadTimer?.cancel()
            DownloadManagerUtil.downloadTimer = null
        }

        /**
         * 远程配置：拉取服务端应用开关（支付/邮箱注册/商城/模拟器）及日志掩码
         *
         * 登录状态下附带uid/auth/mob
         */
        fun update() {
            //url
            val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams, "datacenter.", "update.php?")
            // optional hook applied to the request body before it is sent
            val cdataInterceptor: ((JSONObject) -> Unit)? = { }
            //请求
            var response: AppUpdateBean? = null
            // Repeats the jsonBeanRequest sequence for AppUpdateBean, using RequestHub.fetchCid,
            // UrlParams.appendEnvParams and an empty interceptor.
            try {
                WelderexLogApi.debug(
                    RequestHub.getLogTag(),
                    "jsonBeanRequest() T::class.java=" + AppUpdateBean::class.java.toString() +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                // Login fields follow the usual rule: only a uid that is non-empty and not "0".
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val jsonObject = JSONObject().apply {
                    if (null != loginUserInfo && !loginUserInfo.uid.isNullOrEmpty() && "0" != loginUserInfo.uid) {
                        //logon uid
                        put("uid", loginUserInfo.uid)
                        // logon auth
                        put("auth", loginUserInfo.auth)
                        // logon mobile
                        put("mob", loginUserInfo.mobile)
                    }
                }

                // Without a cid nothing is sent and the -17 bean is used, so no setting changes.
                val cid = RequestHub.fetchCid()
                if (!cid.isNullOrEmpty()) {
                    jsonObject.put("cid", cid)
                    UrlParams.appendEnvParams(jsonObject)
                    // The interceptor runs last, after the environment parameters, so its keys
                    // would win on a clash.
                    cdataInterceptor?.invoke(jsonObject)
                    val cdata = jsonObject.toString()

                    var result: AppUpdateBean? = null
                    // Gate order: empty url, onApiCallLimitedCheck, privacy agreement; a refusal
                    // leaves result null.
                    if (!url.isNullOrEmpty()) {
                        if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        } else {
                            if (AppUpdateBean::class.java == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                result = buffer as? AppUpdateBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if (AppUpdateBean::class.java == String::class.java) {
                                        result = sdata as? AppUpdateBean
                                    } else {
                                        try {
                                            if (!sdata.isNullOrEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppUpdateBean::class.java).nullSafe()
                                                        .fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=" + sdata + " type=" + AppUpdateBean::class.java.toString()
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (t: Exception) {
                                            WelderexLogApi.eLog(
                                                RequestHub.getLogTag() + "->requestServerData() url=" + url +
                                                    " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(RequestHub.getLogTag(), t)
                                        }
                                    }
                                }
                            }
                            if (result != null) {
                                // Only a parsed reply is recorded, through onApiCalled.
                                RequestHub.onApiCalled(url)
                            }
                        }
                    }

                    // A -1 reply calibrates the clock and leaves response null, which leads to the
                    // -17 bean.
                    val requestBean = result as? AppBaseRequestBean
                    if (requestBean != null) {
                        if (requestBean.state != -1) {
                            response = result
                        } else {
                            //客户端设备时间错误
                            // abnormal local time and calibrationTime
                            WelderexAppEnvApi.servertime = requestBean.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (t: Exception) {
                WelderexLogApi.exception(RequestHub.getLogTag(), t)
            }

            //请求失败：无网络提示(服务器请求失败|服务器无响应)
            val bean = response ?: AppUpdateBean::class.java.newInstance().also { fallback ->
                fallback.state = -17
                ResultMessageHelper.setMessage(AppBaseApplication.context, R.string.hub_prompt_no_network, fallback)
            }

            // Only a state-1 reply changes anything; the switches collected in values are written
            // together by ConfigFlag.putValues, and the emulator settings go to preferences.
            if (bean.state == 1) {
                val values = ContentValues()
                // Each Boolean is true only when the server sends true; a missing app block or
                // field gives false.
                values.put("0027", bean.app?.jycs == true)
                //华为支付开关
                values.put("00679", bean.app?.huaweipay == true)
                //邮箱注册找回开关
                values.put("0016", bean.app?.mailreg == true)
                //登录账号标志禁用时间戳
                values.put("0017", bean.app?.flash_disabled_ts ?: 0L)
                // The log shows the disable timestamp next to the server time in milliseconds.
                WelderexLogApi.nLog(
                    "checkAccountSupport flash_disabled_ts=" + (bean.app?.flash_disabled_ts ?: 0L) +
                        " servertime=" + WelderexAppEnvApi.servertime
                )
                // The flag is cleared only when the timestamp, in seconds, lies before the server
                // time in seconds; e.g. 100 against servertime 200000 ms (200 s) clears it, while
                // 300 leaves the stored value alone.
                if ((bean.app?.flash_disabled_ts ?: 0L) < WelderexAppEnvApi.servertime / 1000) {
                    values.put("0018", false)
                }

                //log_mask=USER,ERROR,FATAL
                val logMasks = bean.app?.log_mask?.split(",")
                // A null log_mask leaves every log switch alone and skips enableDebug.
                if (logMasks != null) {
                    // All six switches are reset to false first; an empty string still splits into
                    // one empty name, so it turns every switch off.
                    if (logMasks.isNotEmpty()) {
                        values.put("00330", false)
                        values.put("00331", false)
                        values.put("00332", false)
                        values.put("00333", false)
                        values.put("00334", false)
                        values.put("00335", false)
                    }
                    // Names are matched exactly, case-sensitive and without trimming; e.g.
                    // "USER,ERROR,FATAL" turns on those three, while "ERROR, FATAL" turns on only
                    // ERROR because " FATAL" keeps its space.
                    for (mask in logMasks) {
                        when (mask) {
                            "NOTICE" -> values.put("00332", true)
                            "INFO" -> values.put("00331", true)
                            "USER" -> values.put("00333", true)
                            "DEBUG" -> values.put("00330", true)
                            "ERROR" -> values.put("00334", true)
                            "FATAL" -> values.put("00335", true)
                        }
                    }
                    // logEnabled is read from its config flag here, while the six switches come
                    // back from values, so they reflect this reply.
                    val logEnabled: Boolean by ConfigFlag("0050", false)
                    WelderexLogApi.enableDebug(
                        logEnabled,
                        values.getAsBoolean("00330"),
                        values.getAsBoolean("00331"),
                        values.getAsBoolean("00332"),
                        values.getAsBoolean("00333"),
                        values.getAsBoolean("00334"),
                        values.getAsBoolean("00335")
                    )
                }

                // 商城开关
                values.put("006770", bean.app?.mall ?: true)
                // 商城客服
                values.put("006771", bean.app?.mallkefu ?: "")
                // 商城关闭提示内容
                values.put("006772", bean.app?.mallclosecontent ?: "")
                //修改企业id
                values.put("006780", bean.app?.corpId ?: "")
                // 企业微信URL地址
                values.put("006781", bean.app?.wxUrl ?: "")
                // Mall defaults to true and the text fields to empty strings when missing; all
                // collected values are written in this one call.
                ConfigFlag.putValues(values)

                //是否支持模拟器
                val emulatorSupported: Boolean = bean.app?.emulatorSupported ?: true
                // Emulator support defaults to true when the server does not send it.
                PreferenceDelegate.put(0, emulatorSupported, "1106")
                // 模拟器标识
                var emulatorIdentifier = ""
                // The identifier is stored as JSON text; without one an empty string replaces any
                // earlier value.
                bean.app?.emulatorIdentifier?.let {
                    emulatorIdentifier = JsonUtils2.toJson(it)
                }
                PreferenceDelegate.put(0, emulatorIdentifier, "1107")
            }
        }

        /**
         * Copy of the request json without the auth token, for logging.
         */
        private fun cdataForLog(cdataJson: JSONObject): String =
            JSONObject(cdataJson.toString()).apply { remove("auth") }.toString()

        /**
         * 上传文件
         */
        fun uploadFileRequest(
            isImage: Boolean, fileBuffer: ByteArray, dtype: String, style: Int
        ): UploadRequestBean {
            // isImage selects the image or the audio upload script.
            val path = if (isImage) "uploadimg.php?" else "uploadaudio.php?"
            // ImageUploadParamsSetter writes isImage, the file bytes, dtype and style into the
            // body.
            val deRequestData = ImageUploadParamsSetter(isImage, fileBuffer, dtype, style)
            // The URL comes from the uc domain with the current ts.
            val url = UrlParams.buildUrl("uc.", path, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag,
                    "jsonBeanDataUploadRequest() T::class.java=${UploadRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdata.put("uid", loginUserInfo.uid)
                        cdata.put("auth", loginUserInfo.auth)
                        cdata.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = RequestHub.getCid()
                // Without a cid nothing is sent and the -17 bean is returned.
                if (!cid.isNullOrEmpty()) {
                    cdata.put("cid", cid)
                    UrlParams.putCommonParams(cdata)
                    deRequestData.invoke(cdata)
                    // The privacy check comes first; this method has no onApiCallLimitedCheck gate
                    // and records no completed call.
                    val result: UploadRequestBean? = if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    } else if (url != null) {
                        val cdataStr = cdata.toString()
                        // The logged body omits auth through cdataForLog.
                        WelderexLogApi.info(RequestHub.logTag, "content\uff1a[${cdataForLog(cdata)}]")
                        // 3-byte big-endian length header, then the json, then the file
                        val length = cdataStr.toByteArray(Charsets.UTF_8).size
                        // E.g. a 300-byte JSON gives the header bytes 0, 1 and 44 (0x00, 0x01,
                        // 0x2C); only the low 24 bits are kept, so the JSON must stay below 16 MiB
                        // for the header to be exact.
                        val lengthHeader = ByteArray(3)
                        val lengthChars = charArrayOf(
                            (length shr 16 and 0xff).toChar(),
                            (length shr 8 and 0xff).toChar(),
                            (length and 0xff).toChar()
                        )
                        // Each masked value fits in one byte, so the Char round trip keeps it
                        // unchanged.
                        for (i in 0 until 3) {
                            lengthHeader[i] = lengthChars[i].code.toByte()
                        }
                        // The body is header, then UTF-8 JSON, then the raw file bytes, joined
                        // with ArrayUtils.addAll.
                        val requestBuffer = ArrayUtils.addAll(
                            ArrayUtils.addAll(lengthHeader, *cdataStr.toByteArray(Charsets.UTF_8)),
                            *fileBuffer
                        )
                        // This requestNetData overload takes the byte body and the encryption
                        // flag.
                        val response = WelderexRequestClient.requestNetData(url, requestBuffer, true)
                        // nullSafe() and runCatching turn a JSON null or malformed reply into
                        // null, logging the raw text for the latter.
                        if (!response.isNullOrEmpty()) {
                            val parsed = runCatching {
                                WelderexAppJsonApi.moshi.adapter(UploadRequestBean::class.java).nullSafe()
                                    .fromJson(response)
                            }
                            parsed.exceptionOrNull()?.let {
                                WelderexLogApi.exception(
                                    "WelderexAppJsonApi",
                                    it,
                                    "fromJson() jsonStr=$response type=${UploadRequestBean::class.java}"
                                )
                            }
                            parsed.getOrNull()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // A -1 reply calibrates the clock and falls through to the -17 bean.
                    if (result != null) {
                        if (result.state != -1) {
                            return result
                        }
                        WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            // Reached when nothing usable came back or something threw.
            val bean = UploadRequestBean::class.java.newInstance()
            bean.state = -17
            bean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            return bean
        }

        /**
         * 上传日志
         */
        internal fun uploadLogData(logData: String?): Boolean {
            return RequestHub.uploadLogData(logData)
        }

        fun uploadPushToken(token: String?, pushChannel: AppPushChannel): Boolean {
            val pushPipe = pushChannel.value
            // An empty token returns false without a request; otherwise the result is true only
            // for a state-1 reply.
            if (token.isNullOrEmpty()) {
                WelderexLogApi.nLog("uploadPushToken() failed token=${token} pipe=${pushPipe}")
                return false
            }

            //params
            val deRequestData = TokenPipeRequestBuilder(token, pushPipe)
            // The URL comes from the uc domain with the current ts; TokenPipeRequestBuilder writes
            // the token and the channel's value.
            val url = UrlParams.buildUrl("uc.", "pushtoken.php?", WelderexAppEnvApi.ts)
            // result stays null on any failure and becomes the -17 bean below.
            var result: AppBaseRequestBean? = null
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag,
                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                // Without a cid nothing is sent and the method returns false.
                val cid = RequestHub.getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    UrlParams.putCommonParams(cdataJson)
                    deRequestData.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    val response: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                        // Gate order: onApiCallLimitedCheck, then the privacy agreement.
                        if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            val data: AppBaseRequestBean? = if (!sdata.isNullOrEmpty()) {
                                try {
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                            .fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                        )
                                    }
                                    parsed.getOrNull()
                                } catch (e: Exception) {
                                    // The error log uses cdataForLog, so the auth value stays out
                                    // of it.
                                    WelderexLogApi.eLog(
                                        "${RequestHub.logTag}->requestServerData() url=$url cdata=${cdataForLog(cdataJson)} sdata=$sdata"
                                    )
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            } else {
                                null
                            }
                            if (data != null) {
                                RequestHub.recordApiCall(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                    } else {
                        null
                    }
                    // A -1 reply calibrates the clock and leaves result null, so the method
                    // returns false.
                    if (response != null) {
                        if (response.state != -1) {
                            result = response
                        } else {
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            val bean = result ?: AppBaseRequestBean::class.java.newInstance().also {
                it.state = -17
                it.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }

            // The log states only whether the upload succeeded.
            WelderexLogApi.nLog("uploadPushToken() token=${token} pipe=${pushPipe} result=${bean.state == 1}")
            return bean.state == 1
        }

        /**
         * 上传应用市场归因 trackId（华为 zhy / 荣耀 honour 渠道各自的字段，由 TrackIdPayload 填入）。
         * 结果只记日志。
         */
        fun uploadClientAttribution(trackId: String) {
            try {
                // RequestHub.apiStringRequest builds and sends the request; TrackIdPayload adds
                // the track id.
                val sdata = RequestHub.apiStringRequest("uc.", "attribution.php?") { cdata ->
                    TrackIdPayload(trackId).invoke(cdata)
                }
                // The reply text is only logged; exceptions are logged and swallowed.
                WelderexLogApi.nLog("uploadClientAttribution() trackId=$trackId sdata=$sdata")
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
        }

        /**
         * 上传用户标签
         */
        fun uploadUserLabel() {
            try {
                // Reads the stored user tag JSON; Gson returns null for null or empty text, which
                // the check below reports as missing.
                val labelData = WelderexAppEnvApi.userTagData
                WelderexLogApi.debug(RequestHub.logTag, "uploadUserLabel() userTagData=$labelData")
                AppResourceHub.instance
                val userLabelInfo =
                    Gson().fromJson(labelData, AppUserLabelInfo::class.java)
                if (!labelData.isNullOrEmpty() && userLabelInfo != null) {
                    // The entry year is stored before the upload, so it is kept even if the upload
                    // fails.
                    WelderexAppEnvApi.appEntryYear = userLabelInfo.getEntryOfYear()

                    // UserLabelUpdateBlock writes the label fields into the body.
                    val appApiHeadRequestBuilder = UserLabelUpdateBlock(userLabelInfo)

                    //params
                    val ts = WelderexAppEnvApi.ts
                    // The URL comes from the uc domain with the current ts.
                    val url = UrlParams.buildUrl("uc.", "ui_collection.php?", ts)
                    try {
                        WelderexLogApi.debug(
                            RequestHub.logTag,
                            "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        // Without a cid nothing is sent.
                        val cid = RequestHub.getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            UrlParams.putCommonParams(cdataJson)
                            appApiHeadRequestBuilder.invoke(cdataJson)
                            val cdata = cdataJson.toString()
                            // Gate order: empty url, onApiCallLimitedCheck, privacy agreement; a
                            // refusal leaves result null.
                            val result: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                                if (!RequestHub.onApiCallLimitedCheck(url)) {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                    null
                                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    val data: AppBaseRequestBean? = if (!sdata.isNullOrEmpty()) {
                                        try {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                    .nullSafe().fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    it,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } catch (e: Exception) {
                                            // The error log uses cdataForLog, so the auth value
                                            // stays out of it.
                                            WelderexLogApi.eLog(
                                                "${RequestHub.logTag}->requestServerData() url=$url cdata=${cdataForLog(cdataJson)} sdata=$sdata"
                                            )
                                            WelderexLogApi.exception(RequestHub.logTag, e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    if (data != null) {
                                        RequestHub.recordApiCall(url)
                                    }
                                    data
                                } else {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                    null
                                }
                            } else {
                                null
                            }
                            if (result != null) {
                                if (result.state != -1) {
                                    // A good reply ends the method; nothing from it is used.
                                    return
                                }
                                WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.logTag, e)
                    }
                    val bean = AppBaseRequestBean::class.java.newInstance()
                    bean.state = -17
                    bean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                } else {

                    WelderexLogApi.eLog("uploadUserLabel() failed userTagData is null")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
        }

    fun vod(dtype: String?, grant: String?, kc: String?, videoid: String?): String? {
      // Both grant and videoid must be non-empty, otherwise null is returned without a request; a
      // null kc or dtype is dropped by JSONObject.put.
      return if (!grant.isNullOrEmpty() && !videoid.isNullOrEmpty()) {
          RequestHub.apiStringRequest("cms.", "vod.php?") { json ->
              json.put("grant", grant)
              json.put("videoid", videoid)
              json.put("kc", kc)
              json.put("dtype", dtype)
          }
      } else {
          null
      }
    }

    /**
     * Unlike vod, this always sends, even with a null grant or videoid, and returns a bean, the
     * -17 fallback at worst.
     */
    fun vodInfo(dtype: String?, grant: String?, kc: String?, videoid: String?): AppVodInfo {
        val dataCollector: (JSONObject) -> Unit = { json ->
            json.put("grant", grant)
            json.put("videoid", videoid)
            json.put("kc", kc)
            json.put("dtype", dtype)
        }
        // The URL comes from buildDomainApiUrl with the cms domain and the vod script.
        val url = UrlBuilder.buildDomainApiUrl(WelderexAppEnvApi, UrlParams, "cms.", "vod.php?")
        try {
            WelderexLogApi.debug(RequestHub.logTag, "jsonBeanRequest() T::class.java=${AppVodInfo::class.java.toString()} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdataJson = JSONObject()
            if (loginUserInfo != null) {
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
            }
            // Without a cid nothing is sent and the -17 bean is returned.
            val cid = RequestHub.fetchCid()
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                // Common parameters come before the four vod fields, so those win on a clash.
                UrlParams.appendParams(cdataJson)
                dataCollector.invoke(cdataJson)
                val cdata = cdataJson.toString()
                // Gate order: empty url, onApiCallLimitedCheck, privacy agreement; the first
                // refusal gives null.
                val response: AppVodInfo? = if (url.isNullOrEmpty()) {
                    null
                } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    val data: AppVodInfo? = if (AppVodInfo::class.java == ByteArray::class.java as Class<*>) {
                        WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppVodInfo
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            if (AppVodInfo::class.java == String::class.java as Class<*>) {
                                sdata as? AppVodInfo
                            } else {
                                try {
                                    if (!sdata.isNullOrEmpty()) {
                                        val parseResult = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AppVodInfo::class.java).nullSafe().fromJson(sdata)
                                        }
                                        parseResult.exceptionOrNull()?.let { e ->
                                            WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$sdata type=${AppVodInfo::class.java.toString()}")
                                        }
                                        parseResult.getOrNull()
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    if (data != null) {
                        // Only a parsed reply is recorded, through onApiCallAfterCall.
                        RequestHub.onApiCallAfterCall(url)
                    }
                    data
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                // Every state except -1 is returned; -1 calibrates the clock and falls through.
                val requestBeanInfo = response as? AppBaseRequestBean
                if (requestBeanInfo != null) {
                    if (requestBeanInfo.state != -1) {
                        return response as AppVodInfo
                    }
                    // State -1: local clock is off, calibrate with the server time
                    WelderexAppEnvApi.setServertime(requestBeanInfo.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(RequestHub.logTag, e)
        }
        // Fallback bean that reports the missing network to the caller
        val bean = AppVodInfo::class.java.newInstance() as AppBaseRequestBean
        // The fallback gets -17 and the no-network text from ResultMessageHelper.
        bean.state = -17
        ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
        return bean as AppVodInfo
    }

    fun byteArrayRequest(domain: String, api: String, xn2: ((JSONObject) -> Unit)? = null): ByteArray? {
        // The URL is built with the current WelderexAppEnvApi.ts. The other byteArrayRequest
        // overload takes a ready URL.
        return RequestHub.simpleByteArrayRequest(UrlParams.buildUrl(domain, api, WelderexAppEnvApi.ts), xn2)
    }

    /**
     * xn2 may be null; RequestHub.simpleStringRequest does the whole request for a ready URL.
     */
    fun stringRequest(url: String, xn2: ((JSONObject) -> Unit)? = null): String? {
        return RequestHub.simpleStringRequest(url, xn2)
    }
    fun stringRequest(url: String, cdata: String?, isEncrypt: Boolean): String? {
      // Always a POST with the caller's encryption choice; an empty url, a refusal, an empty reply
      // or an exception gives null, and any other reply text is returned as is, with no state
      // check.
      var result: String? = null
      try {
        // A null cdata is sent as an empty string.
        val data = cdata ?: String()
        val response: String? = if (url.isEmpty()) {
            null
        } else if (!RequestHub.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
            null
        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
            val parsed: String? = if (String::class.java == ByteArray::class.java as Class<*>) {
                WelderexRequestClient.requestNetBuffer(url, data, isEncrypt, true) as? String
            } else {
                val sdata = WelderexRequestClient.requestNetData(url, data, isEncrypt, true)
                if (!sdata.isNullOrEmpty()) {
                    if (String::class.java == String::class.java) {
                        sdata as? String
                    } else {
                        try {
                            if (!sdata.isNullOrEmpty()) {
                                val parseResult = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(String::class.java).nullSafe().fromJson(sdata)
                                }
                                parseResult.exceptionOrNull()?.let { e ->
                                    WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$sdata type=${String::class.java.toString()}")
                                }
                                parseResult.getOrNull()
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url cdata=$data sdata=$sdata")
                            WelderexLogApi.exception(RequestHub.logTag, e)
                            null
                        }
                    }
                } else {
                    null
                }
            }
            if (parsed != null) {
                // Only a non-null reply is recorded, through onApiCallAfterCall.
                RequestHub.onApiCallAfterCall(url)
            }
            parsed
        } else {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            null
        }
        result = response
      } catch (e: Exception) {
        WelderexLogApi.exception(RequestHub.logTag, e)
      }
      return result
    }
    inline fun <reified T> jsonBeanRequest(url: String, noinline dataCollector: ((JSONObject) -> Unit)? = null): T {
        // Same as the domain-and-api jsonBeanRequest, but for a ready URL, using
        // RequestHub.fetchCid, UrlParams.appendParams and onApiCallAfterCall.
        try {
            WelderexLogApi.debug(RequestHub.logTag, "jsonBeanRequest() T::class.java=${T::class.java.toString()} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdataJson = JSONObject()
            if (loginUserInfo != null) {
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
            }
            // Without a cid nothing is sent and the fallback bean is returned.
            val cid = RequestHub.fetchCid()
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                // Common parameters come before dataCollector's fields, so a collector key wins on
                // a clash.
                UrlParams.appendParams(cdataJson)
                dataCollector?.invoke(cdataJson)
                val cdata = cdataJson.toString()
                // An empty url skips every gate and gives the fallback.
                val response: T? = if (url.isEmpty()) {
                    null
                } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    val data: T? = if (T::class.java == ByteArray::class.java) {
                        WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            if (T::class.java == String::class.java) {
                                sdata as? T
                            } else {
                                try {
                                    if (!sdata.isNullOrEmpty()) {
                                        val parseResult = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                                        }
                                        parseResult.exceptionOrNull()?.let { e ->
                                            WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$sdata type=${T::class.java.toString()}")
                                        }
                                        parseResult.getOrNull()
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    if (data != null) {
                        RequestHub.onApiCallAfterCall(url)
                    }
                    data
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                // Every state except -1 is returned; -1 calibrates the clock and falls through to
                // the fallback.
                val requestBeanInfo = response as? AppBaseRequestBean
                if (requestBeanInfo != null) {
                    if (requestBeanInfo.state != -1) {
                        return response as T
                    }
                    // State -1: local clock is off, calibrate with the server time
                    WelderexAppEnvApi.setServertime(requestBeanInfo.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(RequestHub.logTag, e)
        }
        // Fallback bean that reports the missing network to the caller
        val bean = T::class.java.newInstance() as AppBaseRequestBean
        // The fallback requires T to extend AppBaseRequestBean and to have a no-argument
        // constructor.
        bean.state = -17
        ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
        return bean as T
    }
    inline fun <reified T> jsonBeanDataUploadRequest(url: String, fileBuffer: ByteArray?, noinline dataCollector: ((JSONObject) -> Unit)? = null): T {
        // Delegates fully to RequestHub.jsonBeanDataUploadRequest; unlike the domain-and-api
        // overload, there is no fallback bean built here.
        return RequestHub.jsonBeanDataUploadRequest<T>(url, fileBuffer, dataCollector)
    }
    fun asynchronousRequestResourcesAndAutoCache(dtype: String, downloadCallback: ((Int, Int, Int, Boolean) -> Unit)? = null, url: List<String>?) {
        // The URL list may be null and is passed through unchanged.
        RequestHub.downloadResourcesAndAutoCache(dtype, downloadCallback, url)
    }

    fun byteArrayRequest(url: String, xn2: ((JSONObject) -> Unit)? = null): ByteArray? {
        return RequestHub.simpleByteArrayRequest(url, xn2)
    }
    fun order(grants: List<String>, ctype: String, quantity: String? = null, unlimited: Boolean? = null, coupons: JSONArray? = null, upcoupon: Boolean = false, appcoupon: String? = null, upcouponCert: String? = null): OrderRequestBean {
        // The grants list goes to RequestHub.createGrantedOrder; the single-grant order above
        // parses its grant first.
        return RequestHub.createGrantedOrder(grants, ctype, quantity, unlimited, coupons, upcoupon, appcoupon, upcouponCert)
    }
    fun auth(grants: List<String>): Boolean {
        // An empty list returns false without a request; otherwise every grant goes into one
        // JSONArray and verifyGrantRequest's result is returned.
        var result = false
        if (!grants.isEmpty()) {
            val grantArray = JSONArray()
            grants.forEach {
                grantArray.put(it)
            }
            result = RequestHub.verifyGrantRequest(grantArray)
        }
        return result
    }
    fun downloadFileRequest(url: String?, progressCallback: ((Long, Long) -> Unit)? = null, progressCallbackSuffix: Boolean = false): ByteArray? {
        // Returns the file content as bytes instead of writing to a path; nothing is fetched
        // before the privacy agreement.
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            return null
        }
        return WelderexRequestClient.requestNetFile(url, progressCallbackSuffix, progressCallback)
    }
    fun stringRequest(url: String?, cdata: ByteArray, isEncrypt: Boolean): String? {
        // Byte-body variant; RequestHub.bufferStringRequest does the whole request.
        return RequestHub.bufferStringRequest(url, cdata, isEncrypt)
    }
    fun stringRequest(url: String?, cdata: String, isEncrypt: Boolean, isPost: Boolean, headers: Headers? = null): String? {
        // Text-body variant with method choice and optional headers, done entirely by
        // RequestHub.dataStringRequest.
        return RequestHub.dataStringRequest(url, cdata, isEncrypt, isPost, headers)
    }
    }
}

/** 字节按 UTF-8 解为文本 */
fun ByteArray.decodeToBaseString(): String = String(this, Charsets.UTF_8)
