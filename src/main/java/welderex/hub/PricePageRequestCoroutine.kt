/*
 * Posts the price page request and returns the parsed reply. The request carries the login
 * identity, the cid and env params, and a map of cached MD5s for the resources, and the reply is
 * parsed into AppPricePageBean with Moshi. A parsed reply is returned unless its state is -1.
 * Every other path (no cid, failed rate check, protocol not agreed, empty or unparsable reply,
 * state -1, or an exception) falls through to a new bean with state -17 that is passed with the
 * no-network string to ToastUtil2.setMessage.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.json.JSONObject

/**
 * Requests the price page, sending the cached MD5 of every resource in [urls] under [key].
 * When no usable result comes back, an empty bean in the "no network" state is returned.
 */
internal suspend fun requestPricePage(
    key: String,
    urls: List<String>
                   ): AppBaseRequestBean? {
    // Built from the "pay." prefix and the price_page.php path; if this comes back null or empty,
    // no request is sent.
    val url = ApiUrlBuilder.build(WelderexAppEnvApi, UrlParams, "pay.", "price_page.php?")
    try {
        WelderexLogApi.debug(
            ApiClient.getLogTag(),
            "jsonBeanRequest() T::class.java=${AppPricePageBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                          )
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdata = JSONObject()
        if (loginUserInfo != null) {
            val uid = loginUserInfo.uid
            // An empty uid or uid "0" counts as not logged in, and no identity fields are sent.
            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                cdata.put("uid", loginUserInfo.uid)
                cdata.put("auth", loginUserInfo.auth)
                cdata.put("mob", loginUserInfo.mobile)
            }
        }
        val cid = ApiClient.getCid()
        // Without a cid nothing is sent and the failure bean is returned.
        if (!cid.isNullOrEmpty()) {
            cdata.put("cid", cid)
            UrlParams.addEnvParams(cdata)
            // Each resource reports its cached MD5 so the server can tell what has changed
            var md5: String? = null
            val md5Params = JSONObject()
            urls.forEach {
                // Reset for each URL so a previous resource's MD5 cannot carry over to one that
                // has none.
                md5 = null
                // The resource repo is tried first; if it has nothing, the key "<url>_md5" in the
                // "<atypeName>.purchases" dict is read and decoded as UTF-8.
                val res = ResourceRepo.getResource(it, it)
                if (res == null) {
                    WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.atypeName}.purchases")
                        ?.let { dict ->
                            dict.searchByKeyForBuffer2("${it}_md5")?.let { bytes ->
                                md5 = String(bytes, Charsets.UTF_8)
                            }
                        }
                } else {
                    md5 = res.resValueMd5
                }
                // Every URL becomes a key and a missing MD5 is sent as ""; for example, urls
                // ["a","b"] with only "a" cached give {"a":<md5>,"b":""}.
                md5Params.put(it, if (md5.isNullOrEmpty()) "" else md5)
            }
            // The MD5 map is nested under the caller's key.
            cdata.put(key, md5Params)
            val json = cdata.toString()
            var result: AppPricePageBean? = null
            if (!url.isNullOrEmpty()) {
                // A failed rate check only logs, result stays null and the failure bean follows.
                if (!ApiClient.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                    val sdata = WelderexRequestClient.requestNetData(url, json, true, true)
                    if (!sdata.isNullOrEmpty()) {
                        try {
                            // runCatching turns a parse failure into null after logging it;
                            // nullSafe also maps a JSON null reply to null.
                            result = runCatching {
                                WelderexAppJsonApi.moshi.adapter(AppPricePageBean::class.java).nullSafe()
                                    .fromJson(sdata)
                            }.onFailure {
                                WelderexLogApi.exception(
                                    "WelderexAppJsonApi",
                                    it,
                                    "fromJson() jsonStr=$sdata type=${AppPricePageBean::class.java}"
                                                      )
                            }.getOrNull()
                        } catch (e: Exception) {
                            WelderexLogApi.eLog("${ApiClient.getLogTag()}->requestServerData() url=$url cdata=$json sdata=$sdata")
                            WelderexLogApi.exception(ApiClient.getLogTag(), e)
                        }
                    }
                    if (result != null) {
                        // The call is recorded only when a reply parsed.
                        ApiClient.recordApiCall(url)
                    }
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                }
            }
            // The is check also rejects a null result.
            if (result is AppBaseRequestBean) {
                if (result.state != -1) {
                    return result
                }
                // State -1: the local clock is off, adopt the server time
                WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
            }
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(ApiClient.getLogTag(), e)
    }
    // The bean is created through its no-arg constructor by reflection, and state -17 marks the
    // failure.
    return (AppPricePageBean::class.java.newInstance() as AppBaseRequestBean).apply {
        state = -17
        ToastUtil2.setMessage(
            AppBaseApplication,
            R.string.hub_prompt_no_network,
            this
                             )
    }
}
