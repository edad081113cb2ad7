package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ApiServerConfig
import welderex.hub.DownloadManagerUtil
import welderex.hub.PromptCdataBuilder
import welderex.hub.RequestHeaders
import welderex.hub.RequestHub
import welderex.hub.buildApiUrl
import welderex.hub.setPromptMessage
import java.io.File
import org.json.JSONObject

class WelderexAppRequestApi {

    companion object {

        fun ttsInfo(prompt: String, lang: String?): AppTtsInfo {
            // A null lang adds nothing to the key, so it maps to the same cached file as an empty
            // lang.
            val key = "${prompt}${lang ?: ""}"
            val ttsKey = WelderexAppStringApi.getMD5String(key)!!
            var audioPath = File(AppBaseApplication.getInstance().cacheDir, ttsKey).absolutePath
            // A cached file short-circuits the network entirely and reports state 1 with that
            // path.
            if (WelderexAppFileApi.isFileExist(audioPath)) {
                return AppTtsInfo().apply {
                    state = 1
                    audioTtsPath = audioPath
                }
            }
            val cdataBuilder = PromptCdataBuilder(prompt, lang)
            val reqUrl = WelderexAppEnvApi.buildApiUrl(ApiServerConfig, "cms.", "getazureAudiotoken.php?")
            val beanType: Class<*> = AppTtsInfo::class.java
            var requestResult: Any? = null
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag(),
                    "jsonBeanRequest() T::class.java=$beanType must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    // A uid of "0" counts as not logged in, so auth and mob are sent only
                    // alongside a real uid.
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = RequestHub.getCid()
                // Without a cid nothing is sent, and the call ends with the state -17 fallback
                // below.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    ApiServerConfig.appendCommonParams(cdataJson)
                    cdataBuilder.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    var response: Any? = null
                    if (!reqUrl.isNullOrEmpty()) {
                        // Calls refused by the rate check or by a missing protocol agreement leave
                        // response null.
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
                                            WelderexLogApi.eLog("${RequestHub.logTag()}->requestServerData() url=$reqUrl sdata=$sdata")
                                            WelderexLogApi.exception(RequestHub.logTag(), e)
                                            response = null
                                        }
                                    }
                                }
                            }
                            if (response != null) {
                                // Only calls that produced a parsed bean are recorded against the
                                // rate limit.
                                RequestHub.recordApiCall(reqUrl)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                        }
                    }
                    // A response must be an AppBaseRequestBean to be accepted; a state -1 reply
                    // leaves requestResult null and so also ends in state -17.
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
                WelderexLogApi.exception(RequestHub.logTag(), e)
            }
            if (requestResult == null) {
                // request skipped, rejected or failed: answer with a no-network result
                val bean: AppBaseRequestBean = AppTtsInfo::class.java.newInstance()
                bean.state = -17
                AppBaseApplication.setPromptMessage(R.string.hub_prompt_no_network, bean)
                requestResult = bean
            }
            // Safe cast: requestResult is only ever a parsed AppTtsInfo or the fallback bean.
            val info = requestResult as AppTtsInfo
            if(info.isSuccess) {
                if (!info.audioconfig?.url.isNullOrEmpty()) {
                    val headerBuilder = RequestHeaders.Builder()
                    // Header entries with a null value are sent as an empty string.
                    info.audioconfig!!.header?.forEach { item ->
                        headerBuilder.add(item.key, item.value ?: "")
                    }
                    val headers = headerBuilder
                        .build()
                    val ttsData = RequestHub.requestBuffer(info.audioconfig!!.url!!, info.audioconfig!!.data ?: "",false, true, headers)
                    if (ttsData != null) {
                        // If the download returns null, audioPath keeps the cache path even though
                        // no file was written there.
                        audioPath =
                            WelderexAppFileApi.saveFile(path = audioPath, buffer = ttsData)
                    }
                    WelderexLogApi.error(RequestHub.logTag(), "ttsData=${ttsData?.size} audioPath=$audioPath")
                }
            }
            // The path is set even on failure, so callers must check the state rather than the
            // path.
            info.audioTtsPath = audioPath
            return info
        }

        /**
         * A cancelled Timer cannot be scheduled again, so the field is cleared; the null-safe
         * calls make this a no-op when no timer exists.
         */
        fun unregisterDownloadProgressUpdate() {
            DownloadManagerUtil.downloadTimer?.purge()
            DownloadManagerUtil.downloadTimer?.cancel()
            DownloadManagerUtil.downloadTimer = null
        }

    }
}
