/*
 * Requests package download details on the IO dispatcher and turns the reply into either a queued
 * download task or a toast. The request body is built from the dialog's package name, version and
 * type, plus login, cid and order fields. A parsed reply with state 1 becomes a
 * CikuDownloadManager task. invoke awaits the result and toasts its msg for any other state.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.PkgdlBean
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ApiCallLimiter
import welderex.hub.AppUrls
import welderex.hub.CikuDownloadManager
import welderex.hub.DsdHelper
import welderex.hub.HtmlInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * Fetches the package details, queues the resource download and shows the result to the user.
 */
class ResourceDownloadCoroutine(private val dialog: DialogResourceDownload) {

    suspend fun invoke(scope: CoroutineScope) {
        val pkgdlResultDeferred = scope.async(Dispatchers.IO) {
            val requests = NetworkApiRepo.NetworkRequests
            val mpackName = dialog.packageName
            val mpackVer = dialog.packageVersion
            val packTypeElement = dialog.packageType
            // A null package type is treated as 0, which skips every type-5 branch below.
            val mpackType = packTypeElement ?: 0
            try {
                // For type 5, an installed lexicon under a fixed name is deleted before the
                // request is sent.
                if (mpackType != 0 && mpackType == 5) {
                    WelderexAppLexiconApi.deleteInstalledLexicon("null.game")
                }
                val userInfoOrNull = WelderexAppAccountApi.loginUserInfo
                val jObjParam = JSONObject()
                // Credentials are added only for a logged-in user. A null user, an empty uid or
                // uid "0" sends the request without uid and auth.
                if (userInfoOrNull != null && userInfoOrNull.uid.isNullOrEmpty().not() && userInfoOrNull.uid != "0") {
                    jObjParam.put("uid", userInfoOrNull.uid)
                    jObjParam.put("auth", userInfoOrNull.auth)
                }
                val cid = requests.getCid()
                // Without a cid nothing is sent. The result is state -17 with the no-network text,
                // the same as the final fallback.
                if (cid.isNullOrEmpty()) {
                    return@async BaseRequestBean(-17, BaseApplication.getInstance().getString(R.string.no_network))
                }
                jObjParam.put("cid", cid)
                val grant = "4404224"
                jObjParam.put("grant", grant)
                // cert comes from the order info for the same grant. If there is no order info,
                // null is put, and JSONObject then leaves the key out.
                jObjParam.put("cert", WelderexAppAuthApi.getOrderInfo(grant)?.cert)
                jObjParam.put("pkg", mpackName)
                if (mpackVer.isNullOrEmpty().not()) {
                    jObjParam.put("dataVer", mpackVer)
                }
                AppUrls.addCommonParams(jObjParam)

                val dtype = "17204"
                jObjParam.put("dtype", dtype)

                val url = AppUrls.cmsUrl("pkgdl.php?", WelderexAppEnvApi.ts)
                val cdata = jObjParam.toString()
                var dat: PkgdlBean? = null
                // An empty url, a call refused by ApiCallLimiter or a missing protocol agreement
                // all leave dat null, which ends in the no-network result.
                if (!url.isNullOrEmpty()) {
                    if (!ApiCallLimiter.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            try {
                                // Parse errors are caught by runCatching and only logged, leaving
                                // dat null. The surrounding catch is reached only when something
                                // else in this block throws.
                                val parsed = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(PkgdlBean::class.java).nullSafe().fromJson(sdata)
                                }
                                parsed.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi",
                                        it,
                                        "fromJson() jsonStr=$sdata type=${PkgdlBean::class.java}"
                                    )
                                }
                                dat = parsed.getOrNull()
                            } catch (e: Exception) {
                                // The request data carries the user's credentials, so it is left out of the log
                                WelderexLogApi.eLog("${ApiCallLimiter.tag}->requestServerData() url=$url sdata=$sdata")
                                WelderexLogApi.exception(ApiCallLimiter.tag, e)
                                dat = null
                            }
                        }
                        if (dat != null) {
                            ApiCallLimiter.onApiCallSucceeded(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    }
                }
                if (dat != null) {
                    // State -1 means the local clock is off: the server time is synced, and
                    // execution then falls through to the final no-network result.
                    if (dat.state == -1) {
                        HtmlInjector.UpdateHelper.syncServerTime(dat.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    } else {
                        // Any state other than 1 is returned unchanged, so its msg becomes the
                        // toast.
                        if (dat.state != 1) {
                            return@async dat
                        }
                        // If DsdHelper returns null for the dsd, execution falls through to the
                        // no-network result.
                        val ciku = DsdHelper.create(mpackType, dat.dsd, mpackName)
                        if (ciku != null) {
                            if (mpackType == 5) {
                                ciku.fileName = mpackName + ".game.adgz"
                            }

                            // The task is created, its status is refreshed with a game flag taken
                            // from package_type, and then it is queued. Success is state 1 with no
                            // message.
                            val offLineCiku = CikuDownloadManager.instance.createCiku(mpackName, ciku, mpackType)
                            CikuDownloadManager.instance.refreshStatus(offLineCiku, offLineCiku.package_type == 5)
                            CikuDownloadManager.instance.addTask(offLineCiku)
                            return@async BaseRequestBean(1, null)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one from deleting the lexicon or queuing the task, is
                // logged and ends in the no-network result.
                WelderexLogApi.exception(requests.tag, e)
            }
            return@async BaseRequestBean(-17, BaseApplication.getInstance().getString(R.string.no_network))
        }

        val baseRequestBean = pkgdlResultDeferred.await()
        if (baseRequestBean.state != 1) {
            WelderexAppUiApi.showToast(baseRequestBean.msg)
        }
    }
}
