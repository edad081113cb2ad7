package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.RequestHeaders
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.UrlBuilder
import welderex.hub.UrlParams
import org.json.JSONArray
import org.json.JSONObject

class WelderexAppRequestApi {
  companion object {
    /**
     * Returns null without any request when grant or videoid is null or empty. kc and dtype may be
     * null and are passed through as they are.
     */
    fun vod(dtype: String?, grant: String?, kc: String?, videoid: String?): String? {
      return if (!grant.isNullOrEmpty() && !videoid.isNullOrEmpty()) {
          RequestHub.apiStringRequest("cms.", "vod.php?") { json ->
              json.put("grant", grant)
              json.put("videoid", videoid)
              json.put("kc", kc)
              json.put("dtype", dtype)
          }
      } else {
          null
      }
    }

    /**
     * Same flow as jsonBeanRequest with the type fixed to AppVodInfo. It always returns a bean: on
     * any failure the caller gets state -17 with the no-network message, never null.
     */
    fun vodInfo(dtype: String?, grant: String?, kc: String?, videoid: String?): AppVodInfo {
        val dataCollector: (JSONObject) -> Unit = { json ->
            json.put("grant", grant)
            json.put("videoid", videoid)
            json.put("kc", kc)
            json.put("dtype", dtype)
        }
        val url = UrlBuilder.buildDomainApiUrl(WelderexAppEnvApi, UrlParams, "cms.", "vod.php?")
        try {
            WelderexLogApi.debug(RequestHub.logTag, "jsonBeanRequest() T::class.java=${AppVodInfo::class.java.toString()} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
            // A uid of "0" counts as logged out, so no uid, auth or mob is sent for it.
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdataJson = JSONObject()
            if (loginUserInfo != null) {
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
            }
            // Without a cid no request is made at all and the -17 fallback bean is returned.
            val cid = RequestHub.fetchCid()
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                // Common params go in first, so request-specific keys put by dataCollector replace
                // any common key of the same name.
                UrlParams.appendParams(cdataJson)
                dataCollector.invoke(cdataJson)
                val cdata = cdataJson.toString()
                val response: AppVodInfo? = if (url.isNullOrEmpty()) {
                    null
                } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    val data: AppVodInfo? = if (AppVodInfo::class.java == ByteArray::class.java as Class<*>) {
                        WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppVodInfo
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            if (AppVodInfo::class.java == String::class.java as Class<*>) {
                                sdata as? AppVodInfo
                            } else {
                                try {
                                    if (!sdata.isNullOrEmpty()) {
                                        val parseResult = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AppVodInfo::class.java).nullSafe().fromJson(sdata)
                                        }
                                        parseResult.exceptionOrNull()?.let { e ->
                                            WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$sdata type=${AppVodInfo::class.java.toString()}")
                                        }
                                        parseResult.getOrNull()
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    // Only a non-null result is recorded as a completed call. Failed or unparsable
                    // responses are not counted.
                    if (data != null) {
                        RequestHub.onApiCallAfterCall(url)
                    }
                    data
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                // A null response or one that is not an AppBaseRequestBean skips the state check
                // and ends in the -17 fallback.
                val requestBeanInfo = response as? AppBaseRequestBean
                if (requestBeanInfo != null) {
                    if (requestBeanInfo.state != -1) {
                        return response as AppVodInfo
                    }
                    // State -1: local clock is off, calibrate with the server time
                    WelderexAppEnvApi.setServertime(requestBeanInfo.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(RequestHub.logTag, e)
        }
        // Fallback bean that reports the missing network to the caller
        val bean = AppVodInfo::class.java.newInstance() as AppBaseRequestBean
        bean.state = -17
        ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
        return bean as AppVodInfo
    }

    fun byteArrayRequest(domain: String, api: String, xn2: ((JSONObject) -> Unit)? = null): ByteArray? {
        // The URL is built with the current WelderexAppEnvApi.ts. The other byteArrayRequest
        // overload takes a ready URL.
        return RequestHub.simpleByteArrayRequest(UrlParams.buildUrl(domain, api, WelderexAppEnvApi.ts), xn2)
    }

    fun stringRequest(url: String, xn2: ((JSONObject) -> Unit)? = null): String? {
        return RequestHub.simpleStringRequest(url, xn2)
    }
    /**
     * Never throws. Any exception, empty URL, failed call-limit check, missing protocol consent or
     * empty reply yields null.
     */
    fun stringRequest(url: String, cdata: String?, isEncrypt: Boolean): String? {
      var result: String? = null
      try {
        // A null cdata is sent as an empty body.
        val data = cdata ?: String()
        val response: String? = if (url.isEmpty()) {
            null
        } else if (!RequestHub.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
            null
        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
            val parsed: String? = if (String::class.java == ByteArray::class.java as Class<*>) {
                WelderexRequestClient.requestNetBuffer(url, data, isEncrypt, true) as? String
            } else {
                val sdata = WelderexRequestClient.requestNetData(url, data, isEncrypt, true)
                if (!sdata.isNullOrEmpty()) {
                    if (String::class.java == String::class.java) {
                        sdata as? String
                    } else {
                        try {
                            if (!sdata.isNullOrEmpty()) {
                                val parseResult = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(String::class.java).nullSafe().fromJson(sdata)
                                }
                                parseResult.exceptionOrNull()?.let { e ->
                                    WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$sdata type=${String::class.java.toString()}")
                                }
                                parseResult.getOrNull()
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url cdata=$data sdata=$sdata")
                            WelderexLogApi.exception(RequestHub.logTag, e)
                            null
                        }
                    }
                } else {
                    null
                }
            }
            // As in jsonBeanRequest, only a non-null reply is recorded with onApiCallAfterCall.
            if (parsed != null) {
                RequestHub.onApiCallAfterCall(url)
            }
            parsed
        } else {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            null
        }
        result = response
      } catch (e: Exception) {
        WelderexLogApi.exception(RequestHub.logTag, e)
      }
      return result
    }
    /**
     * reified is required because T::class.java picks the parse path and builds the fallback bean.
     * T must be a subtype of AppBaseRequestBean with a no-argument constructor, otherwise the
     * fallback at the end throws. ByteArray and String results are returned as is, without a state
     * check, only when they are AppBaseRequestBean; otherwise they end in the fallback.
     */
    inline fun <reified T> jsonBeanRequest(url: String, dataCollector: ((JSONObject) -> Unit)? = null): T {
        try {
            WelderexLogApi.debug(RequestHub.logTag, "jsonBeanRequest() T::class.java=${T::class.java.toString()} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdataJson = JSONObject()
            if (loginUserInfo != null) {
                // A uid of "0" is treated as not logged in.
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
            }
            // An empty cid means no request and the -17 fallback.
            val cid = RequestHub.fetchCid()
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                // Common params are added before dataCollector runs, so caller keys override
                // common ones.
                UrlParams.appendParams(cdataJson)
                dataCollector?.invoke(cdataJson)
                val cdata = cdataJson.toString()
                val response: T? = if (url.isEmpty()) {
                    null
                } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    // ByteArray skips text decoding, String skips JSON parsing, and any other T is
                    // parsed with Moshi. A parse error is logged and gives null.
                    val data: T? = if (T::class.java == ByteArray::class.java) {
                        WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!sdata.isNullOrEmpty()) {
                            if (T::class.java == String::class.java) {
                                sdata as? T
                            } else {
                                try {
                                    if (!sdata.isNullOrEmpty()) {
                                        val parseResult = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                                        }
                                        parseResult.exceptionOrNull()?.let { e ->
                                            WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$sdata type=${T::class.java.toString()}")
                                        }
                                        parseResult.getOrNull()
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                    WelderexLogApi.exception(RequestHub.logTag, e)
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    // Only successful, non-null results count against the call limit bookkeeping.
                    if (data != null) {
                        RequestHub.onApiCallAfterCall(url)
                    }
                    data
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                // A state of -1 means the local clock is off. Any other state, including error
                // states, is returned to the caller unchanged.
                val requestBeanInfo = response as? AppBaseRequestBean
                if (requestBeanInfo != null) {
                    if (requestBeanInfo.state != -1) {
                        return response as T
                    }
                    // State -1: local clock is off, calibrate with the server time
                    WelderexAppEnvApi.setServertime(requestBeanInfo.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(RequestHub.logTag, e)
        }
        // Fallback bean that reports the missing network to the caller
        val bean = T::class.java.newInstance() as AppBaseRequestBean
        bean.state = -17
        ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
        return bean as T
    }
    inline fun <reified T> jsonBeanDataUploadRequest(url: String, fileBuffer: ByteArray?, dataCollector: ((JSONObject) -> Unit)? = null): T {
        return RequestHub.jsonBeanDataUploadRequest<T>(url, fileBuffer, dataCollector)
    }
    fun asynchronousRequestResourcesAndAutoCache(dtype: String, downloadCallback: ((Int, Int, Int, Boolean) -> Unit)? = null, url: List<String>?) {
        RequestHub.downloadResourcesAndAutoCache(dtype, downloadCallback, url)
    }

    fun byteArrayRequest(url: String, xn2: ((JSONObject) -> Unit)? = null): ByteArray? {
        return RequestHub.simpleByteArrayRequest(url, xn2)
    }
    fun order(grants: List<String>, ctype: String, quantity: String? = null, unlimited: Boolean? = null, coupons: JSONArray? = null, upcoupon: Boolean = false, appcoupon: String? = null, upcouponCert: String? = null): OrderRequestBean {
        return RequestHub.createGrantedOrder(grants, ctype, quantity, unlimited, coupons, upcoupon, appcoupon, upcouponCert)
    }
    fun auth(grants: List<String>): Boolean {
        var result = false
        // An empty grant list returns false without a request.
        if (!grants.isEmpty()) {
            val grantArray = JSONArray()
            grants.forEach {
                grantArray.put(it)
            }
            result = RequestHub.verifyGrantRequest(grantArray)
        }
        return result
    }
    fun downloadFileRequest(url: String?, progressCallback: ((Long, Long) -> Unit)? = null, progressCallbackSuffix: Boolean = false): ByteArray? {
        // Downloads are blocked until the privacy protocol is agreed. It returns null in that
        // case, the same as a failed download.
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            return null
        }
        return WelderexRequestClient.requestNetFile(url, progressCallbackSuffix, progressCallback)
    }
    fun stringRequest(url: String?, cdata: ByteArray, isEncrypt: Boolean): String? {
        return RequestHub.bufferStringRequest(url, cdata, isEncrypt)
    }
    fun stringRequest(url: String?, cdata: String, isEncrypt: Boolean, isPost: Boolean, headers: RequestHeaders? = null): String? {
        return RequestHub.dataStringRequest(url, cdata, isEncrypt, isPost, headers)
    }
  }
}
