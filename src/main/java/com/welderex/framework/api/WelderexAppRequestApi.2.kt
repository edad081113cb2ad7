package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.CancelOrderPayload
import welderex.hub.ClockInBuilder
import welderex.hub.CloseOrderJsonAction
import welderex.hub.DownloadManagerUtil
import welderex.hub.JsonUtils2
import welderex.hub.PreferenceDelegate
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.StatusRequestBuilder
import welderex.hub.UrlBuilder
import welderex.hub.UrlParams
import org.json.JSONObject

class WelderexAppRequestApi {
    companion object {
        fun cancelOrder(orderId: String?): AppBaseRequestBean {
            return RequestHub.let { helper ->
                if(orderId.isNullOrEmpty()) {
                    // A null or empty orderId is not sent. It gets the same -17 no-network result
                    // as a failed request.
                    OrderRequestBean().apply {
                        state = -17
                        msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    }
                } else {
                    // 商城订单
                    if (WelderexAppEnvApi.isWelderexMallOrder(orderId)) {
                        val httpJsonAction = CloseOrderJsonAction(orderId)
                        val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams, "mall.", "mallorder.php?")
                        // The request label lets a good reply return early from this block. Every
                        // other path, including a missing cid, an empty url, a rate-limit refusal,
                        // no protocol consent or an exception, reaches the -17 no-network bean at
                        // the end.
                        run request@{
                            try {
                                WelderexLogApi.debug(
                                    helper.getLogTag(),
                                    "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                                )
                                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                                val cdataJson = JSONObject()
                                // Account fields are sent only for a real uid. A null, empty or
                                // "0" uid sends the request without uid, auth or mob.
                                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                    cdataJson.put("uid", loginUserInfo.uid)
                                    cdataJson.put("auth", loginUserInfo.auth)
                                    cdataJson.put("mob", loginUserInfo.mobile)
                                }
                                val cid = helper.getCid()
                                // Without a cid nothing is sent.
                                if (!cid.isNullOrEmpty()) {
                                    cdataJson.put("cid", cid)
                                    // Common params go in before the order action runs.
                                    // JSONObject.put replaces existing keys, so the action's keys
                                    // win over common ones with the same name.
                                    UrlParams.appendCommonParams(cdataJson)
                                    httpJsonAction.invoke(cdataJson)
                                    val cdata = cdataJson.toString()
                                    val result: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
                                        // The call-limit check runs before the consent check, so a
                                        // limited call is refused even when consent exists. Either
                                        // refusal yields null and ends in the -17 fallback.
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
                                            // The call is recorded only when a reply was parsed.
                                            // Empty or unparsable replies do not count toward the
                                            // call limit.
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
                                        // Only a parsed reply whose state is not -1 is returned.
                                        // State -1 recalibrates the stored server time and then
                                        // falls through to the -17 fallback; no retry is made
                                        // here.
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
                            // Reflective creation needs a no-argument constructor on
                            // AppBaseRequestBean.
                            AppBaseRequestBean::class.java.newInstance().apply {
                                state = -17
                                ResultMessageHelper.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, this)
                            }
                        }
                    } else {
                        // Same steps as the mall branch, with the cancel payload sent to order.php
                        // on the pay host.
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

        fun cancleDownload(key: String?) {
            DownloadManagerUtil.cancelDownload(key)
        }

        /**
         * Returns a JSON string. When logged in, this is the server reply as received, whatever
         * its state, or null if the server gave none. On a thrown error it is a serialized -17
         * bean, and when logged out a serialized -12 bean. It is null if serialization itself
         * fails.
         */
        fun checkInCampRequestRegisterData(nid: String?): String? {
            return RequestHub.let { helper ->
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val isLogin = WelderexAppAccountApi.isLogin(loginUserInfo)
                WelderexLogApi.iLog("checkInCampRequestRegisterData() nid=$nid isLogin=$isLogin")
                if (isLogin) {
                    try {
                        val infoJsonStr = helper.requestServer(
                            "datacenter.",
                            "recitewords.php?",
                            StatusRequestBuilder(nid)
                        )
                        // Caching happens only for state 1. The raw reply is returned either way.
                        if (infoJsonStr != null) {
                            JsonUtils2.toJsonObject(infoJsonStr)?.let { resultJsonObj ->
                                val status = resultJsonObj.optInt("state")
                                if (status == 1) {
                                    val hintJsonObject =
                                        resultJsonObj.optJSONObject("statusinfo")
                                    // The status info is cached per user under a key built from
                                    // 1216_ and the uid. A missing statusinfo saves null.
                                    PreferenceDelegate.save(
                                        0,
                                        hintJsonObject?.toString(),
                                        "1216_${loginUserInfo!!.uid}"
                                    )
                                    val qwQrImageUrl =
                                        resultJsonObj.optString("qwUrl")
                                    // optString gives an empty string for a missing key. An empty
                                    // url leaves any earlier cached value in place.
                                    if (qwQrImageUrl.isNullOrEmpty().not()) {
                                        PreferenceDelegate.save(0, qwQrImageUrl, "1217_${loginUserInfo.uid}")
                                    }
                                }
                            }
                        }
                        infoJsonStr
                    } catch (throwable: Throwable) {
                        WelderexLogApi.exception(helper.getLogTag(), throwable)
                        val resultBean = AppBaseRequestBean(
                            -17,
                            AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                        )
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(resultBean)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it)
                        }.getOrNull()
                    }
                } else {
                    // Logged-out users get a -12 reply without any request being sent.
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
                WelderexLogApi.iLog("checkInCampClockIn() nid=$nid isLogin=$isLogin checkInDays=$checkInDays")
                if (isLogin) {
                    // runCatching catches every Throwable from the request and parsing. Failures
                    // are only logged and then become the -17 result.
                    runCatching {
                        helper.requestServer(
                            domainPrefix = "datacenter.",
                            path = "recitewords.php?",
                            paramsBuilder = ClockInBuilder(nid, checkInDays)
                        )?.let { registerJsonStr -> JsonUtils2.toJsonObject(registerJsonStr)?.let { resultJsonObject ->
                            val state = resultJsonObject.optInt("state")
                            val msg = resultJsonObject.optString("msg")
                            if (state == 1) {
                                // A missing statusinfo leaves the earlier registration info
                                // unchanged.
                                resultJsonObject.optJSONObject("statusinfo")?.let { hintJsonObj ->
                                    WelderexAppLearningApi.checkInCampRegisterInfo = hintJsonObj
                                }
                                val qwQrImageUrl =
                                    resultJsonObject.optString("qwUrl")
                                // The url is cached under the same 1217_ per-user key that
                                // checkInCampRequestRegisterData writes.
                                if (qwQrImageUrl.isNullOrEmpty().not()) {
                                    PreferenceDelegate.save(0, qwQrImageUrl, "1217_${loginUserInfo!!.uid}")
                                }
                                // 请求认证信息
                                WelderexAppRequestApi.auth()
                                // This return leaves checkInCampClockIn itself, not just the
                                // lambda, because runCatching and let are inline. Only state 1
                                // returns the server's state and msg. Any other state, an empty or
                                // unparsable reply, or a thrown error falls through to the -17
                                // result below.
                                return AppBaseRequestBean(state, msg)
                            }
                        }
                        }
                    }.onFailure { throwable ->
                        WelderexLogApi.exception(helper.getLogTag(), throwable)
                    }
                    AppBaseRequestBean(
                        -17,
                        AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    )
                } else {
                    // Logged-out users get -12 without any request being sent.
                    AppBaseRequestBean(
                        -12,
                        AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                    )
                }
            }
        }
    }
}
