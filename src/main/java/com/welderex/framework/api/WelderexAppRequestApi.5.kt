package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.FeedbackRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ApiUrlBuilder
import welderex.hub.ConfigFlag
import welderex.hub.FeedbackMessageWriter
import welderex.hub.RequestHub
import org.json.JSONObject

class WelderexAppRequestApi {

    companion object {

        /**
         * 体验期
         */
        fun experience(
            isOnlyQuery: Boolean,
            uid: String?,
            authToken: String?
        ) {
            try {
                // Only claiming is blocked. A query always goes through. A claim needs a logged-in
                // account or a uid that is neither empty nor "0".
                if (!isOnlyQuery && !WelderexAppAccountApi.isLogin() && (uid.isNullOrEmpty() || uid == "0")) {
                    WelderexLogApi.eLog("${RequestHub.logTag}->experience() failed isOnlyQuery=$isOnlyQuery uid=$uid 非登录用户不能领取体验期")
                } else {
                    val extra: (JSONObject) -> Unit = {
                        if (!uid.isNullOrEmpty() && "0" != uid) {
                            it.put("pri_uid", uid)
                        }
                        if (!authToken.isNullOrEmpty()) {
                            it.put("pri_auth", authToken)
                        }
                        it.put("pri_type", if (isOnlyQuery) 2 else 1)
                    }
                    val url = ApiUrlBuilder.buildUrl("pay.", "experience.php?", WelderexAppEnvApi.ts)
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
                            val cid = RequestHub.cid
                            // Without a cid no request is sent, and the caller gets the -17
                            // fallback.
                            if (!cid.isNullOrEmpty()) {
                                cdataJson.put("cid", cid)
                                // Extra fields are added after the common params, so any key they
                                // share replaces the common value (JSONObject.put overwrites).
                                ApiUrlBuilder.appendCommonParams(cdataJson)
                                extra(cdataJson)
                                val cdata = cdataJson.toString()
                                val data: AppOrderInfo? = when {
                                    url.isNullOrEmpty() -> null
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
                                                    // nullSafe makes a JSON null body parse to null.
                                                    // runCatching logs and swallows parse errors, so a
                                                    // failure yields null instead of throwing.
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
                                            // The call is counted against the limit only when the
                                            // response parsed into an object. Empty bodies and
                                            // parse failures are not counted.
                                            RequestHub.onApiCalled(url)
                                        }
                                        parsed
                                    }
                                    else -> {
                                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                        null
                                    }
                                }
                                if (data != null) {
                                    // State -1 is not returned. The server time is stored and the
                                    // fallback -17 result is used instead, with no retry.
                                    if (data.state != -1) {
                                        return@run data
                                    }
                                    // A missing or non-numeric servertime resets the stored value
                                    // to 0.
                                    WelderexAppEnvApi.servertime = data.servertime?.toLongOrNull() ?: 0L
                                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(RequestHub.logTag, e)
                        }
                        // 请求失败时返回无网络状态
                        AppOrderInfo::class.java.newInstance().apply {
                            // Every failure path ends here with the same no-network message: no
                            // cid, rate limit, protocol not agreed, empty or unparsable body,
                            // state -1, or an exception.
                            state = -17
                            msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                        }
                    }
                    // Flags are written only for state 1. Any other state leaves ConfigFlag
                    // untouched.
                    if (result.state == 1) {
                        if (isOnlyQuery) {
                            // A query result stores its content only when it is non-empty. An
                            // empty content keeps the previous value.
                            if (!result.info?.content.isNullOrEmpty()) {
                                ConfigFlag.put(
                                    "00594",
                                    result.info!!.content!!
                                )
                            }
                        } else if (WelderexAppAuthApi.isAuthorize(result, true)) {
                            // A claim records zeroTime and the uid (or "" when absent) only if
                            // isAuthorize accepts the result.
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
                // The method returns nothing, so any exception is only logged.
                WelderexLogApi.exception(RequestHub.logTag, e)
            }
        }

        /**
         * 反馈
         */
        fun feedback(message: String?, lastTime: Long?): AppBaseRequestBean = try {
            val hasMessage = !message.isNullOrEmpty()
            // time is sent as 0 when lastTime is null. message is sent only when it is non-empty.
            val extra: (JSONObject) -> Unit = {
                if (hasMessage) {
                    it.put("message", message)
                }
                it.put("time", lastTime ?: 0)
            }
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
                    val cid = RequestHub.cid
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        ApiUrlBuilder.appendCommonParams(cdataJson)
                        extra(cdataJson)
                        val cdata = cdataJson.toString()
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
                                    RequestHub.onApiCalled(url)
                                }
                                parsed
                            }
                            else -> {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                        }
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
            if (result.state == 1) {
                // The user's own message is saved only after the server accepts it with state 1.
                if (hasMessage) {
                    FeedbackMessageWriter.insertFeedbackMessage(
                        AppFeedbackInfo().apply {
                            message_type = 1
                            // The stored server time is divided by 1000, so 12345678 becomes
                            // 12345. It is whatever value was last saved, which is 0 if a bad
                            // servertime was received.
                            message_time = WelderexAppEnvApi.servertime / 1000
                            message_content = message
                        },
                        true
                    )
                }
                result.messages?.also { messages ->
                    if (messages.isNotEmpty()) {
                        // Each value's first character picks message_type ("s" 2, "c" 1, "a" 3;
                        // any other leaves the default), the second character is skipped, and the
                        // content starts at index 2. For example, "s:hi" is stored as type 2 with
                        // content "hi". An empty value or a key that is not a Long throws, and the
                        // outer catch then returns the fallback bean.
                        for ((messageTimeKey, messageValue) in messages) {
                            FeedbackMessageWriter.insertFeedbackMessage(
                                AppFeedbackInfo().apply {
                                    when (messageValue.substring(0..0)) {
                                        "s" -> message_type = 2
                                        "c" -> message_type = 1
                                        "a" -> message_type = 3
                                    }
                                    message_time = messageTimeKey.toLong()
                                    message_content = messageValue.substring(2..messageValue.lastIndex)
                                },
                                false
                            )
                        }
                        // The callback runs once, after all messages are inserted, and only when
                        // the map is non-empty.
                        AppBaseApplication.getInstance().resumeCallback?.invoke()
                    }
                }
            }
            // Any state other than the fallback comes back as the server's own bean, not only
            // state 1.
            result
        } catch (e: Exception) {
            WelderexLogApi.exception(
                RequestHub.logTag,
                e
            )
            // Failures here return a plain AppBaseRequestBean rather than a FeedbackRequestBean,
            // so callers cannot rely on the subtype.
            AppBaseRequestBean(
                -17,
                AppBaseApplication.getInstance().getString(
                    R.string.hub_prompt_no_network
                )
            )
        }
    }
}
