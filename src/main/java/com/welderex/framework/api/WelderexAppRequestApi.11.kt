package com.welderex.framework.api

import android.content.ContentValues
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppUpdateBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ConfigFlag
import welderex.hub.JsonUtils2
import welderex.hub.PreferenceDelegate
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.UrlBuilder
import welderex.hub.UrlParams
import org.json.JSONObject

class WelderexAppRequestApi {

    companion object {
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
            try {
                WelderexLogApi.debug(
                    RequestHub.getLogTag(),
                    "jsonBeanRequest() T::class.java=" + AppUpdateBean::class.java.toString() +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val jsonObject = JSONObject().apply {
                    // A uid of "0" counts as logged out, so no credentials are sent.
                    if (null != loginUserInfo && !loginUserInfo.uid.isNullOrEmpty() && "0" != loginUserInfo.uid) {
                        //logon uid
                        put("uid", loginUserInfo.uid)
                        // logon auth
                        put("auth", loginUserInfo.auth)
                        // logon mobile
                        put("mob", loginUserInfo.mobile)
                    }
                }

                val cid = RequestHub.fetchCid()
                // Without a cid no request is made at all.
                if (!cid.isNullOrEmpty()) {
                    jsonObject.put("cid", cid)
                    UrlParams.appendEnvParams(jsonObject)
                    cdataInterceptor?.invoke(jsonObject)
                    val cdata = jsonObject.toString()

                    var result: AppUpdateBean? = null
                    if (!url.isNullOrEmpty()) {
                        // The call limit is checked before the privacy agreement. onApiCalled is
                        // recorded only when a result was actually parsed.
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
                                                // Parse errors are logged with the raw body and
                                                // leave result null instead of throwing.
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
                                RequestHub.onApiCalled(url)
                            }
                        }
                    }

                    val requestBean = result as? AppBaseRequestBean
                    if (requestBean != null) {
                        // state -1 marks a wrong device clock. Only the server time is kept (0 if
                        // it is absent or unparsable), and response stays null, so the no-network
                        // fallback below is used.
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

            // Only state 1 writes configuration. Any other state leaves every stored flag
            // unchanged.
            if (bean.state == 1) {
                val values = ContentValues()
                values.put("0027", bean.app?.jycs == true)
                //华为支付开关
                values.put("00679", bean.app?.huaweipay == true)
                //邮箱注册找回开关
                values.put("0016", bean.app?.mailreg == true)
                //登录账号标志禁用时间戳
                values.put("0017", bean.app?.flash_disabled_ts ?: 0L)
                WelderexLogApi.nLog(
                    "checkAccountSupport flash_disabled_ts=" + (bean.app?.flash_disabled_ts ?: 0L) +
                        " servertime=" + WelderexAppEnvApi.servertime
                )
                // servertime is divided by 1000 to match the unit of flash_disabled_ts, e.g.
                // 1700000000000 becomes 1700000000. If the timestamp has passed, "0018" is reset
                // to false; otherwise "0018" is not written and keeps its stored value.
                if ((bean.app?.flash_disabled_ts ?: 0L) < WelderexAppEnvApi.servertime / 1000) {
                    values.put("0018", false)
                }

                //log_mask=USER,ERROR,FATAL
                val logMasks = bean.app?.log_mask?.split(",")
                if (logMasks != null) {
                    // split() never returns an empty list (an empty log_mask gives [""]), so all
                    // six level flags are cleared first. Levels missing from the list are then off
                    // rather than left at old values.
                    if (logMasks.isNotEmpty()) {
                        values.put("00330", false)
                        values.put("00331", false)
                        values.put("00332", false)
                        values.put("00333", false)
                        values.put("00334", false)
                        values.put("00335", false)
                    }
                    for (mask in logMasks) {
                        // Names must match exactly, with no trimming, so "USER, ERROR" enables
                        // USER only. Unknown names are ignored.
                        when (mask) {
                            "NOTICE" -> values.put("00332", true)
                            "INFO" -> values.put("00331", true)
                            "USER" -> values.put("00333", true)
                            "DEBUG" -> values.put("00330", true)
                            "ERROR" -> values.put("00334", true)
                            "FATAL" -> values.put("00335", true)
                        }
                    }
                    val logEnabled: Boolean by ConfigFlag("0050", false)
                    // getAsBoolean reads back the six flags set just above. logEnabled comes from
                    // the stored "0050" flag, not from this response.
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
                // All flags, including the log levels, are written in one call.
                ConfigFlag.write(values)

                //是否支持模拟器
                val emulatorSupported: Boolean = bean.app?.emulatorSupported ?: true
                PreferenceDelegate.put(0, emulatorSupported, "1106")
                // 模拟器标识
                var emulatorIdentifier = ""
                // The identifier is stored as JSON text. When it is absent, an empty string
                // overwrites any earlier value.
                bean.app?.emulatorIdentifier?.let {
                    emulatorIdentifier = JsonUtils2.toJson(it)
                }
                PreferenceDelegate.put(0, emulatorIdentifier, "1107")
            }
        }
    }
}
