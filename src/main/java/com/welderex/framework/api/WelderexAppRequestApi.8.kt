package com.welderex.framework.api

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.network.pojo.ReNewBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.pojo.WelderexResponseInfo
import welderex.hub.AgentRequestType
import welderex.hub.CursorUtils
import welderex.hub.DownloadManagerUtil
import welderex.hub.DownloadStatusTask
import welderex.hub.HashUtils
import welderex.hub.JsonUtils2
import welderex.hub.ModuleHub
import welderex.hub.OrderItemParams
import welderex.hub.PriceDetailsParams
import welderex.hub.PurchaseDataWriter
import welderex.hub.RequestHub
import welderex.hub.TimerUtils
import welderex.hub.UrlBuilder
import welderex.hub.UrlParams
import org.json.JSONObject

@Suppress("unused")
class WelderexAppRequestApi {

    companion object {

        /**
         * 新订单请求.
         */
        fun orderForGoods(
            goodsId: String,
            quantity: Int,
            addressId: String,
            ctype: String,
        ): OrderRequestBean {
            var orderJsonObject: JSONObject? = null
            RequestHub.stringRequest(
                "mall.", "mallorder.php?",
                OrderItemParams(ctype, goodsId, quantity, addressId)
            )?.let {
                if (it.isNotEmpty()) {
                    try {
                        orderJsonObject = JSONObject(it)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.logTag, e)
                    }
                }
            }
            orderJsonObject?.let {
                // isNull is true for both a missing key and a JSON null, so either case falls to
                // the -17 result.
                if (!it.isNull("state")) {
                    val reState = it.optInt("state")
                    val reMsg = it.optString("msg")
                    val reOrderId = it.optString("order_id")
                    // Only states 1 and 4 keep the whole order JSON. Other states carry just
                    // state, msg and order_id.
                    return if (reState == 1 || reState == 4) {
                        OrderRequestBean().apply {
                            setOrderData(it)
                            setState(reState)
                            setMsg(reMsg)
                            setOrderId(reOrderId)
                        }
                    } else {
                        OrderRequestBean().apply {
                            setState(reState)
                            setMsg(reMsg)
                            setOrderId(reOrderId)
                        }
                    }
                }
            }
            // Reached on a null, empty or non-JSON response, or when state is absent. -17 is
            // paired with the "no network" message.
            return OrderRequestBean().apply {
                setState(-17)
                setMsg(
                    AppBaseApplication.getInstance()
                        .getString(R.string.hub_prompt_no_network)
                )
            }
        }

        /**
         * 价格信息请求.
         */
        fun priceDetails() {
            runCatching {
                val startTime = System.currentTimeMillis()
                RequestHub.stringRequest("pay.", "price_details.php?", PriceDetailsParams)?.let {
                    // Bodies of two characters or fewer, such as "{}" or "[]", leave the stored
                    // price info unchanged.
                    if (it.length > 2) {
                        if (JsonUtils2.isJson(it)) {
                            val jsonObject = JSONObject(it)
                            ModuleHub.updateAppModulesPriceInfo(jsonObject)
                        }
                    }
                }
                // The elapsed time is logged even when the body was skipped.
                WelderexLogApi.dLog("priceDetails() update data time=" + (System.currentTimeMillis() - startTime))
            }.onFailure {
                WelderexLogApi.exception(RequestHub.logTag, it)
            }
        }

        /**
         * 重新登录.
         */
        fun reLoginWithReNew(token: String, uid: String, auth: String): ReNewBean {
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
            // A receipt is reported only when there is at least one grant. With neither, this
            // returns null without a request, which callers see as different from the -17 failure
            // bean.
            if (grant.isNullOrEmpty() && grants.isNullOrEmpty()) {
                WelderexLogApi.eLog("${RequestHub.logTag}->receiptDataNotify() failed payCtype=$payCtype grant=$grant grants=$grants")
                return null
            }
            // Only the two Huawei pay types use the Huawei endpoint. Every other payCtype,
            // including unknown ones, goes to the Honor endpoint.
            val api = if (payCtype != "huaweipay" && payCtype != "huawei_agreement") {
                "receipt_honor_notify.php?"
            } else {
                "receipt_huawei_notify.php?"
            }
            val purchaseDataWriter = PurchaseDataWriter(receiptData, orderId, grant, grants)
            val url: String? = UrlBuilder.build(WelderexAppEnvApi, UrlParams, "pay.", api)
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag,
                    "jsonBeanRequest() T::class.java=${PayReceiptNotifyBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    // A uid of "0" counts as logged out. auth and mob are sent only together with
                    // a real uid.
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = RequestHub.getCid()
                // Without a cid no request is sent, and the method ends with the -17 "no network"
                // bean.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Order matters: JSONObject.put replaces an existing key, so common params and
                    // then purchase data can overwrite the uid, auth, mob or cid written earlier.
                    UrlParams.appendCommonParams(cdataJson)
                    purchaseDataWriter(cdataJson)
                    val cdata = cdataJson.toString()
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
                            // The call counter is advanced only when the body parsed to a bean.
                            // Empty or unparsable responses do not count.
                            if (response != null) {
                                RequestHub.onApiCallSuccess(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }
                    // A state of -1 is not returned. The server time is stored, then control falls
                    // to the -17 result below without retrying, so the caller must send the
                    // receipt again. A missing or non-numeric servertime stores 0.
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
            // Class.newInstance needs a public no-argument constructor on PayReceiptNotifyBean.
            return PayReceiptNotifyBean::class.java.newInstance().apply {
                setState(-17)
                setMsg(AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network))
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
            try {
                // At most one progress timer runs. The previous one is cancelled before a new one
                // is made, so a second registration replaces the first callbacks.
                DownloadManagerUtil.downloadTimer?.run {
                    purge()
                    cancel()
                }
                // requestPeriod is the delay before the first check and progressPeriod the repeat
                // interval. At a fixed rate, runs missed while the process was busy are caught up
                // back to back.
                DownloadManagerUtil.downloadTimer = TimerUtils.newTimer("download_progress_timer").apply {
                    scheduleAtFixedRate(
                        DownloadStatusTask(fileUrl, downloadProgressCallback, installAction),
                        requestPeriod,
                        progressPeriod
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DownloadManagerUtil.DownloadHelper.tag, e)
            }
        }

        /**
         * 重新登录.
         */
        fun renew(): ReNewBean = RequestHub.reLoginWithReNew(null, null, null)

        @Deprecated(message = "ClearText Request Not Recommended!", replaceWith = ReplaceWith("nothing"))
        fun request(url: String, isEncrypt: Boolean, isPost: Boolean): String? {
            // Without privacy consent this returns null and makes no request.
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
            if (!url.isNullOrEmpty()) {
                if (!RequestHub.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                } else {
                    if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        // The result type picks the path. ByteArray returns the raw buffer and
                        // String returns the raw text. Any other type is parsed with Moshi, and a
                        // parse failure gives null.
                        val result: T? = if (T::class.java == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            // An empty body gives null for String and parsed types, so callers
                            // cannot tell it from a failed request.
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
                        // Success is recorded only for a non-null result, the same rule as in
                        // receiptDataNotify.
                        if (result != null) {
                            RequestHub.onApiCallSuccess(url)
                        }
                        return result
                    }
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                }
            }
            // Also reached for an empty url, a call-limit refusal or a missing privacy consent.
            // All of these give null.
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
            var downloadId = -1L
            var started = false
            url?.takeIf { it.isNotEmpty() }?.let { _fileUrl ->
                if (onlyWifi && !isWifiAvailable(AppBaseApplication.getInstance())) {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_download_in_mobile_network)
                }
                val downloadManager =
                    DownloadManagerUtil.DownloadHelper.getDownloadManager()

                val cursor: Cursor? = downloadManager?.query(DownloadManager.Query())
                // look for an existing download task of the same url
                CursorUtils.forEachRow(cursor) {
                    if (it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)) == _fileUrl) {
                        downloadId = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                    }
                }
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

                    request.setDestinationInExternalFilesDir(
                        AppBaseApplication.getInstance(), Environment.DIRECTORY_DOWNLOADS,
                        (fileName ?: HashUtils.md5(_fileUrl)).toString()
                    )
                    val typeMap = MimeTypeMap.getSingleton()
                    // getMimeTypeFromExtension gives null for an unknown or missing extension,
                    // leaving the MIME type unset.
                    request.setMimeType(typeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(_fileUrl)))
                    request.setVisibleInDownloadsUi(false)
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

                    // A missing DownloadManager leaves downloadId at -1.
                    downloadId =
                        DownloadManagerUtil.DownloadHelper.getDownloadManager()?.enqueue(request)
                            ?: -1
                    WelderexLogApi.nLog("${DownloadManagerUtil.DownloadHelper.tag}->insertDownloadTask() downloadId=$downloadId")
                }
                // true means only that the url was non-empty. It is also true when an existing
                // task was reused or enqueue gave -1.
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
            // The stream flag is passed on and also selects the matching stream or one-shot
            // request type.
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
            if (stream) {
                RequestHub.agentRequest(true, AgentRequestType.AGENT_REQ_TRANSLATE_STREAM, sentence, onMessage, onError)
            } else {
                RequestHub.agentRequest(false, AgentRequestType.AGENT_REQ_TRANSLATE, sentence, onMessage, onError)
            }
        }

        fun stringRequest(domain: String, api: String, cdataBuilder: ((JSONObject) -> Unit)?): String? {
            return RequestHub.stringRequest(domain, api, cdataBuilder)
        }
    }
}
