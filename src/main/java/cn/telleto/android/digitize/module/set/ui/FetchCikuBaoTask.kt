/*
 * Requests the offline lexicon package list from the CMS endpoint and returns it as a CikuBaoBean,
 * or null on any failure. The request body carries the cid, which is required, plus common params,
 * and also the signed-in user's uid and auth when they exist. The request goes out only when the
 * URL is non-empty, ApiCallLimiter allows it and the user has agreed to the privacy protocol. A
 * parsed reply is recorded with ApiCallLimiter, and state 1 also saves its package list through
 * UpdateHelper. Every failure path ends in a code -17 BaseRequestBean, which the final cast turns
 * into null.
 */
package cn.telleto.android.digitize.module.set.ui

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.CikuBaoBean
import cn.telleto.android.digitize.repo.network.NetworkApiRepo

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import welderex.hub.ApiCallLimiter
import welderex.hub.AppUrls
import welderex.hub.UpdateHelper
import welderex.hub.getAppString

import org.json.JSONObject

/**
 * 获取离线词库包列表
 */
suspend fun fetchCikuBaoTask(): CikuBaoBean? {
    // The labelled run block lets early exits return from it with any BaseRequestBean, while the
    // function hands back only the CikuBaoBean subtype.
    val result: BaseRequestBean = run request@{
        try {
            val user = WelderexAppAccountApi.getLoginUserInfo()
            val cdata = JSONObject()
            // A null user, an empty uid or a uid of "0" adds no identity fields, so the request
            // carries only the cid and the common params.
            if (user != null && !user.uid.isNullOrEmpty() && user.uid != "0") {
                cdata.put("uid", user.uid)
                cdata.put("auth", user.auth)
            }
            val cid = NetworkApiRepo.NetworkRequests.cid
            // Without a cid no request is made, and this -17 result becomes null after the final
            // cast.
            if (cid.isNullOrEmpty()) {
                return@request BaseRequestBean(-17
                    , BaseApplication.getInstance().getString(R.string.no_network))
            }
            cdata.put("cid", cid)

            // 发起网络请求
            AppUrls.addCommonParams(cdata)
            val url = AppUrls.cmsUrl(
                "cikubao.php?",
                WelderexAppEnvApi.getTs()
            )
            val cdataStr = cdata.toString()

            var baseRequestBean: CikuBaoBean? = null
            if (!url.isNullOrEmpty()) {
                // A URL that the limiter blocks is only logged, so baseRequestBean stays null and
                // the block falls through to the -17 result.
                if (!ApiCallLimiter.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                    val sdata = WelderexRequestClient.requestNetData(url, cdataStr, true, true)
                    if (!sdata.isNullOrEmpty()) {
                        try {
                            // runCatching catches parse errors here, logs them and leaves the bean
                            // null, so the surrounding catch only sees failures from outside this
                            // call.
                            val parsed = runCatching {
                                WelderexAppJsonApi.moshi.adapter(CikuBaoBean::class.java).nullSafe()
                                    .fromJson(sdata)
                            }
                            parsed.exceptionOrNull()?.let {
                                WelderexLogApi.exception(
                                    "WelderexAppJsonApi", it,
                                    "fromJson() jsonStr=$sdata type=${CikuBaoBean::class.java}"
                                )
                            }
                            baseRequestBean = parsed.getOrNull()
                        } catch (e: Exception) {
                            WelderexLogApi.eLog(
                                ApiCallLimiter.getTag() + "->requestServerData() url=" + url +
                                        " cdata=" + cdataStr + " sdata=" + sdata
                            )
                            WelderexLogApi.exception(ApiCallLimiter.getTag(), e)
                        }
                    }
                    // Only a reply that parsed counts toward the limiter, so failed or empty
                    // responses do not use up calls.
                    if (baseRequestBean != null) {
                        ApiCallLimiter.recordApiCall(url)
                    }
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                }
            }

            if (baseRequestBean != null)
                // State -1 syncs the clock but returns nothing from inside when, so control falls
                // to the -17 fallback and the caller gets null; any state other than -1 or 1
                // returns the bean unchanged.
                when (baseRequestBean!!.state) {
                    // 本地时间与服务器偏差过大
                    -1 -> {
                        val curServerTime = baseRequestBean!!.servertime
                        UpdateHelper.syncServerTime(curServerTime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                    1 -> {
                        val pkgs = baseRequestBean!!.packages
                        if (!pkgs.isNullOrEmpty()) {
                            UpdateHelper.saveOfflinePackages(pkgs)
                        }
                        return@request baseRequestBean!!
                    }
                    else -> return@request baseRequestBean!!
                }
        } catch (e: java.lang.Exception) {
            // Any exception is logged and control falls through to the same -17 fallback as the
            // other failures.
            WelderexLogApi.exception(NetworkApiRepo.NetworkRequests.getTag(), e)
        }
        BaseRequestBean(-17, BaseApplication.getAppString(R.string.no_network))
    }
    // The fallback is built as a plain BaseRequestBean, so this cast yields null for it; callers
    // see only a parsed bean or null.
    return result as? CikuBaoBean
}
