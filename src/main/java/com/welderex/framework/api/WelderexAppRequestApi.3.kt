package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.JsonUtils2
import welderex.hub.ListIdUpdateBlock
import welderex.hub.ListMerger
import welderex.hub.LexiconInstallAction
import welderex.hub.ModuleHub
import welderex.hub.OaidJsonWriter
import welderex.hub.PreferenceDelegate
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.DownloadProgressLogger
import welderex.hub.CombineUpdateRequest
import welderex.hub.UrlBuilder
import welderex.hub.UrlParams
import org.json.JSONObject

class WelderexAppRequestApi {

//----------------------------------------------------------------------------------------------------------------------

    companion object {

        /**
         * 加入备考库 更新年级
         *
         * 成功时返回服务端响应的json字符串, 未登录或请求失败时返回包含错误状态的json字符串
         */
        fun checkInCampUpdateGrade(nid: String?, grade: String): String? {
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(loginUserInfo)
            WelderexLogApi.iLog("checkInCampUpdateGrade() nid=$nid isLogin=$isLogin")
            if (!isLogin) {
                // -12 marks "not logged in" so callers can tell it apart from the -17 network
                // failure below.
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
                    // Returning from this label only skips the local bookkeeping. The raw response
                    // string is still what the function returns, whatever its state.
                    val json = JsonUtils2.parseJsonObject(this) ?: return@status
                    if ((json.optInt("state") != 1)) {
                        return@status
                    }
                    var info = json.optJSONObject("statusinfo")
                    info?.apply { WelderexAppLearningApi.setCheckInCampRegisterInfo(this) }
                    var listId = json.optString("list_id")
                    if (!listId.isNullOrEmpty()) {
                        // Re-read the stored info so list_id and grade go into what was just saved
                        // from statusinfo. If statusinfo was absent, they go into the previously
                        // stored info instead.
                        info = WelderexAppLearningApi.getCheckInCampRegisterInfo()
                        info?.apply {
                            this.put("list_id", listId)
                            this.put("grade", grade)
                            WelderexAppLearningApi.setCheckInCampRegisterInfo(this)
                        }
                    }
                    var qwUrl = json.optString("qwUrl")
                    if (!qwUrl.isNullOrEmpty()) {
                        // The key carries the uid, so each logged-in user keeps their own stored
                        // qwUrl.
                        PreferenceDelegate.write(0, qwUrl, "1217_${loginUserInfo!!.uid}")
                    }
                }
            } catch (ex: Throwable) {
                // Any throw lands here, including one from the local bookkeeping after the server
                // already answered. The caller then gets the -17 no-network JSON instead of the
                // response.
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
            // An empty oaid is rejected before any request is made.
            if (oaid.isEmpty()) {
                WelderexLogApi.nLog("clientAscribe() failed oaid=$oaid")
                return false
            }
            val cdataWriter = OaidJsonWriter(oaid)
            val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams, "uc.", "clientascribe.php?")
            val beanClass: Class<*> = AppBaseRequestBean::class.java
            val baseBean: AppBaseRequestBean = run request@{
                try {
                    WelderexLogApi.debug(RequestHub.helper.getLogTag(),
                        "jsonBeanRequest() T::class.java=$beanClass must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    // A uid of "0" counts as logged out, so no credentials are sent for it.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = RequestHub.helper.getCid()
                    // Without a cid no request is made, and the result is the -17 failure bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        UrlParams.appendCommonParams(cdataJson)
                        cdataWriter.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        // Each guard yields null and so ends in the failure bean: no url, the call
                        // limit reached, or the privacy policy not agreed.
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
                            // Only a parsed response is recorded against the call limit, so failed
                            // calls do not use it up.
                            if (result != null) {
                                RequestHub.helper.updateApiCallRecord(url)
                            }
                            result
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        val responseBean = response as? AppBaseRequestBean
                        if (responseBean != null) {
                            // State -1 means the local clock is off. The server time is stored,
                            // but this call is not retried and still ends as the -17 failure.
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
                // One failure shape for every path that did not return above: missing cid, blocked
                // call, parse failure, clock error or exception.
                val failedBean = AppBaseRequestBean::class.java.newInstance()
                failedBean.state = -17
                ResultMessageHelper.setMessage(AppBaseApplication,
                    R.string.hub_prompt_no_network,
                    failedBean)
                failedBean
            }
            // Only state 1 counts as a successful ascription.
            return (baseBean.state == 1)
        }

        /**
         * 增量更新
         */
        fun combineUpdate(gtype: String, co: ((String, String, Boolean) -> Unit)?): Boolean {
            var updated: Boolean = false
            val jsonObj = JSONObject()
            val moduleDomain = WelderexAppEnvApi.getGtypeId().toString()
            // A failure here is only logged. The request below still goes out with whatever
            // dtype/version pairs were collected, possibly none.
            try {
                val start1 = System.currentTimeMillis()
                val cachedDtypes = ModuleHub.ModuleData.getAllModuleDtypes()
                WelderexLogApi.debug(RequestHub.helper.getLogTag(), "combineUpdate() cached dtypes=$cachedDtypes")
                val demains = ModuleHub.ModuleData.getModuleDomain(moduleDomain)
                val modules = ListMerger.merge(cachedDtypes, demains)
                if (!modules.isEmpty()) {
                    for (item in modules) {
                        val singleObj = JSONObject(item)
                        val tempDtype = singleObj.optString("dtype")
                        var tempVer = singleObj.optString("v")
                        // Modules missing a dtype or a version are left out of the map sent to the
                        // server.
                        if (tempDtype.isNullOrEmpty() || tempVer.isNullOrEmpty()) {
                            continue
                        }
                        jsonObj.put(tempDtype, tempVer)
                    }
                } else {
                    WelderexLogApi.eLog("combineUpdate() cached dtypes=$cachedDtypes is null")
                }
                val end1 = System.currentTimeMillis()
                WelderexLogApi.dLog("combineUpdate() dtypes=$cachedDtypes cache structure data time=${(end1 - start1)}")
            } catch (ex: Throwable) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), ex)
            }

            try {
                val start2 = System.currentTimeMillis()
                val responseData = RequestHub.helper.requestServerData("cms.",
                    "combine_update.php?",
                    CombineUpdateRequest(gtype, jsonObj))
                // Length over 2 rules out an empty "{}" or "[]" body.
                if ((responseData != null) && (responseData.length > 2) && (JsonUtils2.isJson(responseData))) {
                    val combineObj = JSONObject(responseData)
                    val keys = combineObj.keys()
                    // Parts are applied in the server's key order. A throw in one part ends the
                    // loop, so later parts are skipped.
                    for (item in keys) {
                        if (item == null) {
                            continue
                        }
                        // a part counts as updated even if its update below throws
                        when (item) {
                            "items" -> {
                                val itemsObj = combineObj.optJSONObject("items")
                                if (itemsObj != null) {
                                    updated = true
                                    // Unregister first so only one download-progress listener is
                                    // active for the new items.
                                    unregisterDownloadProgressUpdate()
                                    registerDownloadProgressUpdate(1000L,
                                        0L,
                                        null,
                                        DownloadProgressLogger,
                                        LexiconInstallAction(itemsObj, co))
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
                WelderexLogApi.dLog("combineUpdate() update structure hasUpdate=${updated} data time=${(System.currentTimeMillis() - start2)}")
            } catch (ex: Throwable) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), ex)
            }
            // True when at least one known part was present in the response, even if applying it
            // failed.
            return updated
        }

    }

}
