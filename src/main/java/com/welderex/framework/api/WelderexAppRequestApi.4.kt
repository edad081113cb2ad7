package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.DeviceAuthRequestBean
import com.welderex.framework.repo.network.pojo.DevicesRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.api.WelderexRequestDns
import welderex.hub.DnsParamsInjector
import welderex.hub.EventHub
import welderex.hub.WelderexRequestHub
import welderex.hub.ListActionBuilder
import welderex.hub.PreferenceDelegate
import welderex.hub.SnJsonInjector
import welderex.hub.UrlParams
import org.json.JSONObject

class WelderexAppRequestApi {

    companion object {

        /**
         * 设备授权，授权数据会保存于首选项。
         */
        fun deviceAuth(): DeviceAuthRequestBean {
            try {
                val deviceSn = WelderexAppEnvApi.deviceSn
                val initJsonData: (JSONObject) -> Unit = { jsonData ->
                    SnJsonInjector.eventActionBuilderInvoke(deviceSn, jsonData)
                }
                val url = UrlParams.buildUrl("passport.", "hw_activate.php?", WelderexAppEnvApi.ts)
                val bean: DeviceAuthRequestBean = run request@{
                    try {
                        WelderexLogApi.debug(
                            WelderexRequestHub.getTag(),
                            "jsonBeanRequest() T::class.java=${DeviceAuthRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                        val jsonData = JSONObject()
                        if (loginUserInfo != null) {
                            // A uid of "0" is treated like no login, so uid, auth and mob are sent
                            // only for a real account.
                            if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                jsonData.put("uid", loginUserInfo.uid)
                                jsonData.put("auth", loginUserInfo.auth)
                                jsonData.put("mob", loginUserInfo.mobile)
                            }
                        }

                        val cid = WelderexRequestHub.getCid()
                        // Without a cid no request is made at all, and the call ends in the -17
                        // fallback below.
                        if (!cid.isNullOrEmpty()) {
                            jsonData.put("cid", cid)
                            UrlParams.addEnvParams(jsonData)
                            // Runs after cid and the env params are put, so the injector sees the
                            // complete payload. cdata is serialized only after this.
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
                                                    // Parse failures are caught here and logged, and
                                                    // they become null instead of propagating. nullSafe
                                                    // makes a JSON null body parse to null as well.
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
                                // Success is reported only for a non-null parsed bean. An empty
                                // body or a parse failure does not count against the limit check
                                // at 59.
                                if (response != null) {
                                    WelderexRequestHub.onApiCallSucceeded(url)
                                }
                                response
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }

                            if (result != null) {
                                // A state of -1 is not returned to the caller. It only resets the
                                // local server time and then falls through to the -17 fallback
                                // bean, so the caller never sees -1.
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
                    // This is the single exit for every failed path: no cid, empty url, call limit
                    // hit, protocol not agreed, empty or unparsable response, state -1, or an
                    // exception. Every one of these yields state -17 with the no-network message.
                    DeviceAuthRequestBean::class.java.newInstance().apply {
                        state = -17
                        msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                    }
                }

                // The outcome of the state is split this way: exactly 1 stores the keys, any other
                // positive value clears them, -17 only rewrites the message, and any other value
                // returns the bean untouched.
                if (bean.state == 1) {
                    // 保存设备授权公钥
                    PreferenceDelegate.writeInvokeParams(1, bean.pubkey ?: "", "1102")
                    PreferenceDelegate.writeInvokeParams(1, bean.hdbkey ?: "", "1103")
                    // 保存[设备授权时间]
                    bean.deviceAuthTime = WelderexAppEnvApi.servertime
                    PreferenceDelegate.writeInvokeParams(1, bean.deviceAuthTime, "1104")
                    // 保存[设备授权序列号]
                    PreferenceDelegate.writeInvokeParams(1, deviceSn, "1105")
                    bean.deviceAuthStatus = true
                    // The account is saved only when both uid and auth came back non-empty. A
                    // partial reply leaves the stored login unchanged.
                    if (WelderexAppEnvApi.isLoginBySerialAuthDevices) {
                        // 关于登录
                        if (!bean.uid.isNullOrEmpty() && !bean.auth.isNullOrEmpty()) {
                            WelderexAppAccountApi.saveUserInfo(AppAccountInfo(bean.uid, bean.auth))
                        }
                    }
                } else if (bean.state > 0) {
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
                    // -1L is written here, not 0L. Reads at 146 and 157 fall back to 0L only when
                    // nothing is stored.
                    PreferenceDelegate.writeInvokeParams(1, -1L, "1104")
                } else if (bean.state == -17) {
                    // The message is chosen by whether an auth time was stored before. A nonzero
                    // value selects the not-first wording.
                    val deviceAuthTime = PreferenceDelegate(1, "1104", 0L)
                    bean.msg = AppBaseApplication.instance.getString(
                        if (WelderexRequestHub.readDeviceAuthTime(deviceAuthTime) != 0L) R.string.hub_prompt_device_auth_no_network_not_first
                        else R.string.hub_prompt_device_auth_no_network
                    )
                }
                return bean
            } catch (e: Exception) {
                WelderexLogApi.exception(WelderexRequestHub.getTag(), e)
            } finally {
                // 统计设备授权数据.
                EventHub.zeroCountWrapper.add("00595", WelderexAppEnvApi.zeroTime)
            }
            // Reached only when the outer try throws, for example while saving preferences. Unlike
            // the inner fallback, this always uses the not-first message.
            val errorBean = DeviceAuthRequestBean()
            errorBean.state = -17
            errorBean.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_device_auth_no_network_not_first)
            return errorBean
        }

        /**
         * 获取所有设备使用信息
         */
        fun devices(removeCid: String?): DevicesRequestBean {
            // Null and empty removeCid are treated the same, so the builder receives false for
            // both.
            val hasRemoveCid = !removeCid.isNullOrEmpty()
            val initJsonData: (JSONObject) -> Unit = { jsonData ->
                ListActionBuilder.eventActionBuilderInvoke(hasRemoveCid, removeCid)(jsonData)
            }
            val url = UrlParams.buildUrl("passport.", "devices.php?", WelderexAppEnvApi.ts)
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

                    val restCid = WelderexRequestHub.getCid()
                    // No request is sent without a cid, and the caller gets the -17 no-network
                    // bean.
                    if (!restCid.isNullOrEmpty()) {
                        jsonData.put("cid", restCid)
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
                                WelderexRequestHub.onApiCallSucceeded(url)
                            }
                            response
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }

                        if (result != null) {
                            // As in deviceAuth, state -1 only recalibrates servertime and then
                            // ends in the -17 bean below, never returned as is.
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
                // This is the common result for every failure here: empty url, limit hit, protocol
                // not agreed, parse failure, state -1 or an exception.
                DevicesRequestBean::class.java.newInstance().apply {
                    state = -17 // 无网路请求的提示信息
                    msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
                }
            }
        }

        /**
         * The query is built by DnsParamsInjector through the builder lambda rather than by
         * UrlParams as in the other requests.
         */
        fun dns() {
            val uri = WelderexRequestHub.buildUrl("datacenter.", "localdns.php?") {
                DnsParamsInjector.eventActionBuilderInvoke(it)
            }
            // 更新dns配置.
            WelderexRequestDns.getInstance().updateWelderexDnsData(
                uri,
                AppBaseApplication.instance,
                WelderexAppEnvApi.isShangdi,
                WelderexAppEnvApi.serverTag ?: ""
            )
        }

        fun downloadFileRequest(
            url: String?,
            filePathName: String?,
            update: ((current: Long?, total: Long?) -> Unit)?,
            isResumePreFileUsed: Boolean
        ): String? {
            // Nothing is downloaded until the privacy protocol is agreed, and the caller gets
            // null, the same as a failed download.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                return null
            }

            // The result of requestNetFile is passed through unchanged. Progress is reported
            // through update as requestNetFile supplies it.
            val result = WelderexRequestClient.requestNetFile(url, filePathName, isResumePreFileUsed, update)
            return result
        }

    } // end companion.
}
