package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.gson.Gson
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppPushChannel
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.UploadRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AppResourceHub
import welderex.hub.ImageUploadParamsSetter
import welderex.hub.RequestHub
import welderex.hub.TokenPipeRequestBuilder
import welderex.hub.UrlParams
import welderex.hub.UserLabelUpdateBlock
import org.apache.commons.lang3.ArrayUtils
import org.json.JSONObject

/**
 * Builds and sends requests to the "uc." endpoints. Every path shares one body: login fields, cid,
 * common params, then endpoint-specific fields. Any failure gives state -17 with the no-network
 * message.
 */
class WelderexAppRequestApi {
    companion object {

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
            // Returns the parsed server bean unless its state is -1. Every other outcome returns a
            // new bean with state -17: no cid, policy not agreed, null url, empty or unparsable
            // response, state -1, or an exception.
            val path = if (isImage) "uploadimg.php?" else "uploadaudio.php?"
            val deRequestData = ImageUploadParamsSetter(isImage, fileBuffer, dtype, style)
            val url = UrlParams.buildUrl("uc.", path, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag,
                    "jsonBeanDataUploadRequest() T::class.java=${UploadRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val cdata = JSONObject()
                if (loginUserInfo != null) {
                    // A uid of "0" counts as logged out, so no uid, auth or mob is sent and the
                    // server sees only the cid.
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdata.put("uid", loginUserInfo.uid)
                        cdata.put("auth", loginUserInfo.auth)
                        cdata.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = RequestHub.getCid()
                // Without a cid no request is made and the caller gets the -17 fallback.
                if (!cid.isNullOrEmpty()) {
                    cdata.put("cid", cid)
                    UrlParams.putCommonParams(cdata)
                    deRequestData.invoke(cdata)
                    // Uploads skip the onApiCallLimitedCheck/recordApiCall pair that the other
                    // requests use.
                    val result: UploadRequestBean? = if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    } else if (url != null) {
                        val cdataStr = cdata.toString()
                        WelderexLogApi.info(RequestHub.logTag, "content\uff1a[${cdataForLog(cdata)}]")
                        // 3-byte big-endian length header, then the json, then the file
                        val length = cdataStr.length
                        val lengthHeader = ByteArray(3)
                        val lengthChars = charArrayOf(
                            (length shr 16 and 0xff).toChar(),
                            (length shr 8 and 0xff).toChar(),
                            (length and 0xff).toChar()
                        )
                        for (i in 0 until 3) {
                            // Each char is 0..255, so toByte keeps the bit pattern. Values above
                            // 127 become negative bytes with the same wire value.
                            lengthHeader[i] = lengthChars[i].code.toByte()
                        }
                        // Wire layout: [3-byte length][json bytes][raw file bytes]. The server
                        // splits json from file by the header alone.
                        val requestBuffer = ArrayUtils.addAll(
                            ArrayUtils.addAll(lengthHeader, *cdataStr.toByteArray(Charsets.UTF_8)),
                            *fileBuffer
                        )
                        val response = WelderexRequestClient.requestNetData(url, requestBuffer, true)
                        if (!response.isNullOrEmpty()) {
                            val parsed = runCatching {
                                // nullSafe makes a literal "null" body parse to null rather than
                                // throw. Parse errors are logged and also end as null.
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
                    if (result != null) {
                        // State -1 means the server rejected the local time. Its servertime is
                        // stored for calibration, 0 if missing or not numeric, and the call falls
                        // through to -17 with no retry.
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
            // Reached on every path that did not return above, including caught exceptions.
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

        /**
         * Returns true only when the server answers state 1. A null or empty token returns false
         * before any network use. Other states, -1 and the -17 fallback all give false.
         */
        fun uploadPushToken(token: String?, pushChannel: AppPushChannel): Boolean {
            val pushPipe = pushChannel.value
            if (token.isNullOrEmpty()) {
                WelderexLogApi.nLog("uploadPushToken() failed token=${token} pipe=${pushPipe}")
                return false
            }

            //params
            val deRequestData = TokenPipeRequestBuilder(token, pushPipe)
            val url = UrlParams.buildUrl("uc.", "pushtoken.php?", WelderexAppEnvApi.ts)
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
                val cid = RequestHub.getCid()
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    UrlParams.putCommonParams(cdataJson)
                    deRequestData.invoke(cdataJson)
                    val cdata = cdataJson.toString()
                    val response: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                        // Calls refused by onApiCallLimitedCheck send nothing and end as the -17
                        // fallback.
                        if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            // The json is sent as a string here, unlike the byte-framed upload
                            // body.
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
                                    WelderexLogApi.eLog(
                                        "${RequestHub.logTag}->requestServerData() url=$url cdata=${cdataForLog(cdataJson)} sdata=$sdata"
                                    )
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            } else {
                                null
                            }
                            // Only responses that parsed are recorded against the url, so empty or
                            // failed replies are not counted.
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
                    if (response != null) {
                        if (response.state != -1) {
                            result = response
                        } else {
                            // Same time-calibration path as the upload: servertime is stored and
                            // the result stays null, so the token upload reports false.
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
            // result is set only for a parsed, non -1 response. Otherwise a -17 bean stands in so
            // the log and return read one state.
            val bean = result ?: AppBaseRequestBean::class.java.newInstance().also {
                it.state = -17
                it.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            }

            WelderexLogApi.nLog("uploadPushToken() token=${token} pipe=${pushPipe} result=${bean.state == 1}")
            return bean.state == 1
        }

        /**
         * 上传用户标签
         */
        fun uploadUserLabel() {
            // Sends the stored user tag json. Nothing is returned; failures are only logged.
            try {
                val labelData = WelderexAppEnvApi.userTagData
                WelderexLogApi.debug(RequestHub.logTag, "uploadUserLabel() userTagData=$labelData")
                AppResourceHub.getInstance()
                val userLabelInfo =
                    Gson().fromJson(labelData, AppUserLabelInfo::class.java)
                if (!labelData.isNullOrEmpty() && userLabelInfo != null) {
                    // Stored before the request, so the entry year is kept even when the upload
                    // fails.
                    WelderexAppEnvApi.appEntryYear = userLabelInfo.entryOfYear

                    val appApiHeadRequestBuilder = UserLabelUpdateBlock(userLabelInfo)

                    //params
                    val ts = WelderexAppEnvApi.ts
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
                        val cid = RequestHub.getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            UrlParams.putCommonParams(cdataJson)
                            appApiHeadRequestBuilder.invoke(cdataJson)
                            val cdata = cdataJson.toString()
                            val result: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                                // Same call-limit and policy gates as uploadPushToken.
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
                                // Any parsed reply other than -1 ends the method. The server state
                                // is not checked further.
                                if (result.state != -1) {
                                    return
                                }
                                // State -1 only updates servertime for later calibration. No retry
                                // follows.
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
    }
}
