/*
 * Sends an activation code, read from the view model's title, to the activation endpoint and posts
 * the result as a page event. fetchBean builds a JSON body from the login uid and auth, the cid, a
 * grants array, the code and common parameters. It sends the body only when a URL exists, the call
 * limiter allows it and the protocol has been agreed, then maps the reply to a state and message.
 * run posts 1 only for state 1 with a passing membership check; every other outcome posts -1.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONArray
import org.json.JSONObject

class ActivateRequest(
    private val viewModel: ToolbarViewModel
) {
    fun run() {
        val code = viewModel.title.value
        val bean = fetchBean(code)
        // fetchBean returns null only for a null code, which is reported as -1 with an empty
        // message.
        if (bean == null) {
            viewModel.pageEvents.postValue(
                Event(PairValue(-1, ""))
            )
            return
        }

        // Only state 1 can produce a positive event; -17 and every server error state fall to the
        // else branch with the bean's message.
        when (bean.state) {
            1 -> {
                WelderexAppRequestApi.auth()

                // This check runs after auth(); if it fails, a successful activation is still
                // reported as -1.
                val authorize = FreeUsageLimiter.isAuthorized(
                    WelderexAppEnvApi.appMembershipGrant, true
                )
                if (authorize) {
                    viewModel.pageEvents.postValue(
                        Event(PairValue(1, bean.msg))
                    )
                } else {
                    viewModel.pageEvents.postValue(
                        Event(
                            PairValue(-1, bean.msg)
                        )
                    )
                }
            }

            else -> {
                viewModel.pageEvents.postValue(
                    Event(
                        PairValue(-1, bean.msg)
                    )
                )
            }
        }
    }

    private fun fetchBean(
        code: String?
    ): AppBaseRequestBean? {
        code ?: return null
        try {
            val accountInfo = WelderexAppAccountApi.loginUserInfo
            val reqJson = JSONObject()
            // uid and auth are added only for a logged-in user whose uid is non-empty and not "0";
            // otherwise the request carries neither.
            if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                reqJson.put("uid", accountInfo.uid)
                reqJson.put("auth", accountInfo.auth)
            }
            val cid = NetworkApiRepo.NetworkRequests.cid
            // Without a cid nothing is sent and the no-network bean with state -17 is returned.
            if (cid.isNullOrEmpty()) {
                return BaseRequestBean(
                    -17,
                    BaseApplication.instance.getString(R.string.no_network)
                )
            }
            reqJson.put("cid", cid)
            val grantsArray = JSONArray()
            // The grants array always holds this one fixed entry.
            grantsArray.put("4404224")
            reqJson.put("grants", grantsArray)
            reqJson.put("code", code)
            AppUrls.addCommonParams(reqJson)
            val requestUrl = AppUrls.buildUrl("activate.php?", WelderexAppEnvApi.ts)
            val requestBody = reqJson.toString()
            // No request is sent when the call limit check fails or the privacy policy has not been accepted
            val result: String? = if (requestUrl.isNullOrEmpty()) {
                null
            } else if (!ApiCallLimiter.onApiCallLimitedCheck(requestUrl)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$requestUrl")
                null
            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                val data = WelderexRequestClient.requestNetData(requestUrl, requestBody, true, true)
                val response = if (data.isNullOrEmpty()) null else data
                // The call is recorded with the limiter only when a non-empty reply arrives, so
                // failed attempts do not count toward the limit.
                if (response != null) {
                    ApiCallLimiter.recordApiCall(requestUrl)
                }
                response
            } else {
                WelderexLogApi.wLog("[protocol] user has not agreed to the acme privacy policy. url=$requestUrl")
                null
            }
            if (result.isNullOrEmpty()) {
                return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
            }
            // A body that is not valid JSON throws here and ends in the catch, which gives -17.
            val json = JSONObject(result)
            if (json.isNull("state")) {
                return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
            }
            val state = json.optInt("state")
            val msg = json.optString("msg")
            val serverTime = json.optString("servertime")

            when (state) {
                -1 -> {
                    // State -1 syncs the server time and then falls out of the when, so the caller
                    // receives the final -17 no-network bean; no second request is made here.
                    ServerConfigHelper.UpdateHelper.syncServerTime(serverTime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }

                1 -> {
                    return BaseRequestBean(1, null)
                }

                4 -> {
                    return BaseRequestBean(state, msg)
                }

                else -> {
                    return BaseRequestBean(state, msg)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkApiRepo.NetworkRequests.tag, e)
        }
        return BaseRequestBean(-17, BaseApplication.instance.getString(R.string.no_network))
    }
}
