package com.welderex.framework.api

import android.app.DownloadManager
import android.content.Context
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AliyunAccessTokenRequestBean
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppHcrRequestData
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AgentRequestType
import welderex.hub.AppIvParams
import welderex.hub.DatabaseOps
import welderex.hub.DownloadManagerUtil
import welderex.hub.GrantUtils
import welderex.hub.RequestHub
import welderex.hub.RequestStateTips
import welderex.hub.StrokesDataCollector
import welderex.hub.UrlBuilder
import org.json.JSONArray
import org.json.JSONObject

class WelderexAppRequestApi {

    companion object {

        /**
         * The declared exceptions come from newInstance() in the jsonBeanRequest fallback, which
         * needs AppHcrRequestData to have a no-argument constructor.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun getWordByStrokes(strokes: String): AppHcrRequestData {
            return jsonBeanRequest<AppHcrRequestData>("cms.", "hcr.php?", StrokesDataCollector(strokes))
        }

        fun grammarPointRequest(
            streamContent: Boolean,
            sentence: String,
            onMessage: (Boolean, String) -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // The flag only selects between the streaming and non-streaming grammar-points agent
            // types. The sentence and callbacks are passed the same way in both cases.
            if (streamContent) {
                RequestHub.runAgent(true, AgentRequestType.AGENT_REQ_GRAMMAR_POINTS_STREAM,
                    sentence, onMessage, onError)
            } else {
                RequestHub.runAgent(false, AgentRequestType.AGENT_REQ_GRAMMAR_POINTS,
                    sentence, onMessage, onError)
            }
        }

        fun initAliyunToken(isDevices: Boolean): String? {
            // Cached token and its expire time (in seconds)
            var aliyunAccessToken: String by AppIvParams("00371", String())
            var aliyunAccessTokenExpireTime: Long by AppIvParams("0038", 0L)
            val servertime = WelderexAppEnvApi.servertime
            // Only whether a token is cached is logged, never its value.
            WelderexLogApi.nLog("getAliyunToken() aliyunAccessToken="
                    + (if (aliyunAccessToken.isEmpty()) "" else "***")
                    + " aliyunAccessTokenExpireTime=" + aliyunAccessTokenExpireTime
                    + " servertime=" + servertime / 1000)
            // The expire time is in seconds and servertime is in milliseconds, so servertime is
            // divided by 1000. For example, servertime 5,000,000 ms is 5,000 s, and the cached
            // token is reused while its expire time is at least 5000.
            val accessToken: String?
            if (aliyunAccessToken.isNotEmpty()
                && aliyunAccessTokenExpireTime >= WelderexAppEnvApi.servertime / 1000
            ) {
                accessToken = aliyunAccessToken
            } else {
                val domain = if (isDevices) "devices." else "cms."
                val aliyunAccessTokenRequestBean =
                    jsonBeanRequest<AliyunAccessTokenRequestBean>(domain, "nls.php?") {}
                // The token is cached only when state is 1 and the id is non-empty. In every other
                // case the old cache values are kept and null is returned.
                if (aliyunAccessTokenRequestBean.state == 1) {
                    val id = aliyunAccessTokenRequestBean.token?.id
                    if (!id.isNullOrEmpty()) {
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
            var isDownloading = false
            // A null or empty uri returns false without querying the DownloadManager.
            if (specifyUri.isNullOrEmpty()) {
                return isDownloading
            }
            val cursor = DownloadManagerUtil.getDownloadManager()?.query(DownloadManager.Query())
            DatabaseOps.handleCursor(cursor) { c ->
                while (c.moveToNext()) {
                    val reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))
                    val remoteUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))
                    // Only rows paused while waiting for network or for a retry count as queued,
                    // and only when their URI equals specifyUri exactly.
                    when (reason) {
                        DownloadManager.PAUSED_WAITING_FOR_NETWORK,
                        DownloadManager.PAUSED_WAITING_TO_RETRY -> {
                            if (specifyUri == remoteUri) {
                                isDownloading = true
                            }
                        }
                    }
                }
            }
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

        /**
         * Unlike jsonBeanRequest, this sends no cid, login fields or common params, and skips the
         * call-limit and privacy-agreement checks. T must still extend AppBaseRequestBean for the
         * fallback cast.
         */
        inline fun <reified T : Any> jsonBeanDataUploadRequest(
            domain: String,
            api: String,
            fileBuffer: ByteArray?,
            dataCollector: ((JSONObject) -> Unit)?
        ): T {
            val url = UrlBuilder.buildUrl(domain, api, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(RequestHub.logTag,
                    "jsonBeanDataUploadRequest() T::class.java=" + T::class.java)
                val cdataJson = JSONObject()
                dataCollector?.invoke(cdataJson)
                val serverData = RequestHub.uploadServerData(url, cdataJson.toString(), fileBuffer, T::class.java)
                if (serverData != null) {
                    return serverData
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            // Fall back to an empty bean flagged as a network failure
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
            RequestStateTips.showByRes(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
            return bean as T
        }

        /**
         * T must extend AppBaseRequestBean and have a no-argument constructor, because every
         * failure path builds the result by newInstance() and casts it. Failures are never thrown
         * to the caller: they come back as a bean with state -17, after the no-network prompt is
         * shown.
         */
        inline fun <reified T : Any> jsonBeanRequest(
            domain: String,
            api: String,
            dataCollector: ((JSONObject) -> Unit)?
        ): T {
            val url = UrlBuilder.buildUrl(domain, api, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(RequestHub.logTag,
                    "jsonBeanRequest() T::class.java=" + T::class.java
                            + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    // A uid of "0" is treated like no login, so uid, auth and mob are left out of
                    // the request.
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                // Without a cid nothing is sent, and the caller gets the -17 fallback bean.
                val cid = RequestHub.getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // Order matters: cid and the common params go in first, so the dataCollector
                    // runs last and its put() calls can replace any of those keys.
                    UrlBuilder.appendCommonParams(cdataJson)
                    dataCollector?.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    val serverData: T? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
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
                                        // A parse failure is logged here and gives null, which
                                        // leads to the -17 fallback.
                                        val parsed = runCatching {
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
                            RequestHub.recordApiCall(url)
                        }
                        data
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                        null
                    }
                    val resultBean = serverData as? AppBaseRequestBean
                    if (resultBean != null) {
                        if (resultBean.state != -1) {
                            return serverData as T
                        }
                        // State -1: local time is off, calibrate with the server time
                        WelderexAppEnvApi.servertime = resultBean.servertime?.toLongOrNull() ?: 0L
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=" + url + ").")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            // Fall back to an empty bean flagged as a network failure
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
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
            // The grant string is parsed by GrantUtils before the order is created. Every other
            // argument is passed through unchanged.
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
    }
}
