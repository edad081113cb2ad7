package com.welderex.framework.api

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppPersonalDataInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.network.pojo.WebSocketWssInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.PreferenceDelegate
import welderex.hub.PromotionRepo
import welderex.hub.RequestHub
import welderex.hub.ResourceRepo
import welderex.hub.UrlBuilder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Request helpers live in the companion object; the private constructor keeps the class from being
 * instantiated.
 */
class WelderexAppRequestApi private constructor() {
    companion object {
        /**
         * Asks the server for a coupon for promotion nid. It always returns a bean, which on
         * failure has state -17 and the no-network message. On success the bean is enriched and
         * cached.
         */
        fun genCoupon(
            nid: String,
            grant: String,
            couponId: String?,
            couponList: List<GenCouponBean>?,
            isDilate: Boolean?
        ): GenCouponBean {
            // Runs after the cid and common params are put, so any key it shares with them
            // overwrites theirs. With org.json, putting a null value removes the key, so a null
            // couponId or isDilate is left out of the request.
            val cdataBuilder: (JSONObject) -> Unit = { cdata ->
                cdata.put("nid", nid)
                cdata.put("grant", grant)
                cdata.put("couponid", couponId)
                cdata.put("isdilate", isDilate)
                couponList?.let { coupons ->
                    val couponArray = JSONArray()
                    // Each coupon is serialized and parsed back into a JSONObject so it nests as
                    // an object rather than as a quoted string.
                    coupons.forEach {
                        couponArray.put(
                            JSONObject(WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).toJson(it))
                        )
                    }
                    cdata.put("couponlist", couponArray)
                }
            }
            val url = UrlBuilder.buildUrl("grant.", "addexpgethongbao.php?", WelderexAppEnvApi.ts)
            val beanType: Class<*> = GenCouponBean::class.java
            val coupon = run request@{
                try {
                    WelderexLogApi.debug(
                        RequestHub.getTag(),
                        "jsonBeanRequest() T::class.java=$beanType" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    // Login fields are sent only for a real user; a missing, empty or "0" uid
                    // sends none of them.
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                    val cid = RequestHub.getCid()
                    // Without a cid no request is made and the call ends in the -17 failed bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        UrlBuilder.appendCommonParams(cdataJson)
                        cdataBuilder(cdataJson)
                        val cdata = cdataJson.toString()
                        // An empty url, a failed call-limit check or missing protocol consent each
                        // give null here, which also ends in the failed bean.
                        val result: GenCouponBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val parsed: GenCouponBean? = if (beanType == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? GenCouponBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (beanType == String::class.java) {
                                    sdata as? GenCouponBean
                                } else {
                                    try {
                                        if (sdata.isNullOrEmpty()) {
                                            null
                                        } else {
                                            val parseResult = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java)
                                                    .nullSafe().fromJson(sdata)
                                            }
                                            parseResult.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=$sdata type=$beanType"
                                                )
                                            }
                                            parseResult.getOrNull()
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            "${RequestHub.getTag()}->requestServerData() url=$url sdata=$sdata"
                                        )
                                        WelderexLogApi.exception(RequestHub.getTag(), e)
                                        null
                                    }
                                }
                            }
                            // Only a response that parsed is counted against the call limit, so
                            // failed calls do not use it up.
                            if (parsed != null) {
                                RequestHub.recordApiCall(url)
                            }
                            parsed
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        // A result that is not an AppBaseRequestBean is dropped and treated as a
                        // failure.
                        if (result is AppBaseRequestBean) {
                            if (result.state != -1) {
                                return@request result
                            }
                            // A state of -1 means the local clock is off: take over the server time.
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            // The -1 response itself is not returned and the request is not
                            // retried: the caller gets the -17 bean. A servertime that does not
                            // parse sets 0.
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(RequestHub.getTag(), e)
                }
                // No usable response: hand back a failed bean.
                val failedBean = GenCouponBean::class.java.newInstance() as AppBaseRequestBean
                // Built outside the try: the no-arg newInstance and the casts throw to the caller
                // if the bean type does not allow them.
                failedBean.state = -17
                failedBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                failedBean as GenCouponBean
            }
            return coupon.apply {
                // Failed beans come back unchanged and nothing is cached for them.
                if (isSuccess) {
                    WelderexLogApi.dLog("[EVENT] genCoupon() success")
                    this@apply.nid = nid

                    // Add application conditions.
                    val appConditions = PromotionRepo.getPromotion(nid)
                    // Items always get these fields, so with no promotion for nid they become
                    // null.
                    this@apply.list?.forEach {
                        it.nid = nid
                        it.applylist = appConditions?.condition?.applylist
                        it.applyall = appConditions?.condition?.applyall
                        it.couponname = appConditions?.condition?.couponname
                    }
                    // Unlike the items, the bean's own fields are only replaced when a promotion
                    // exists.
                    appConditions?.let {
                        this@apply.applylist = it.condition?.applylist
                        this@apply.applyall = it.condition?.applyall
                        this@apply.couponname = it.condition?.couponname
                    }

                    val jsonResult = runCatching {
                        WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().toJson(this)
                    }
                    jsonResult.exceptionOrNull()?.let {
                        WelderexLogApi.exception("WelderexAppJsonApi", it)
                    }
                    // If serialization failed, null is saved in place of the JSON.
                    PreferenceDelegate.save(0, jsonResult.getOrNull(), "1203")
                }
            }
        }

        /**
         * Returns the cached body for requestCacheKey if it is younger than cacheTtl seconds, else
         * null. Example: saved at 1000, server time 1299000 ms gives now 1299, and 299 < 300 is a
         * hit with a ttl of 300. At 1300 it has expired.
         */
        fun getCachedResponseData(requestCacheKey: String, cacheTtl: Long): String? {
            runCatching {
                val info = ResourceRepo.getResource("request_${WelderexAppEnvApi.gtypeId}", requestCacheKey)
                // An entry without a value, or with a missing or non-numeric save time, counts as
                // a miss.
                if (info != null && info.resValue != null) {
                    // The cached entry keeps its save time (in seconds) in resValueMd5.
                    val savedTime = info.resValueMd5?.toLongOrNull()
                    val now = WelderexAppEnvApi.servertime / 1000
                    if (savedTime != null && now - savedTime < cacheTtl) {
                        // runCatching is inline, so this returns from the whole function. Any
                        // exception is logged and gives null.
                        return WelderexAppStringApi.getSafeString(info.resValue)
                    }
                }
            }.exceptionOrNull()?.let {
                WelderexLogApi.exception(RequestHub.getTag(), it)
            }
            return null
        }

        /**
         * Returns the client id (cid).
         */
        fun getCid(): String? = RequestHub.getCid()

        suspend fun getPricePageResource(pageType: String, dtypeIds: List<String>?) {
            RequestHub.getPricePageResource(pageType, dtypeIds)
        }

        /**
         * Returns null when action is empty, the response is empty or the body is not a JSON
         * object. A null nid is left out of the request.
         */
        fun getPromotionPersonalData(action: String?, nid: String?): AppPersonalDataInfo? {
            var info: AppPersonalDataInfo? = null
            if (action.isNullOrEmpty()) {
                WelderexLogApi.nLog("getPromotionPersonalData() failed action=$action nid=$nid")
            } else {
                val response = RequestHub.requestData("pay.", "personal_data.php?") { cdata ->
                    cdata.put("action", action)
                    cdata.put("nid", nid)
                }
                if (!response.isNullOrEmpty()) {
                    try {
                        val json = JSONObject(response)
                        info = AppPersonalDataInfo()
                        // Missing fields fall back to org.json defaults: state 0, msg "" and a
                        // null clientData.
                        info.state = json.optInt("state")
                        info.msg = json.optString("msg")
                        info.clientData = json.optJSONObject("client_data")
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.getTag(), e)
                    }
                }
            }
            return info
        }

        /**
         * Fetches the socket address for action and stores its chan in the environment. It returns
         * the -17 failed bean when no usable response arrives, and null only when an exception
         * escapes.
         */
        fun getWebSocketUri(action: String?, extraParams: HashMap<String, String>?): WebSocketWssInfo? {
            var info: WebSocketWssInfo?
            try {
                // extraParams are put after action, so an "action" key among them replaces it.
                val cdataBuilder: (JSONObject) -> Unit = { cdata ->
                    cdata.put("action", action)
                    extraParams?.forEach { (key, value) -> cdata.put(key, value) }
                }
                val url = UrlBuilder.buildUrl("hduc.", "get_need_url.php?", WelderexAppEnvApi.ts)
                val beanType: Class<*> = WebSocketWssInfo::class.java
                info = run request@{
                    try {
                        WelderexLogApi.debug(
                            RequestHub.getTag(),
                            "jsonBeanRequest() T::class.java=$beanType" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                        val cid = RequestHub.getCid()
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            UrlBuilder.appendCommonParams(cdataJson)
                            // Runs last, so its keys win over the login fields, the cid and the
                            // common params.
                            cdataBuilder(cdataJson)
                            val cdata = cdataJson.toString()
                            val result: WebSocketWssInfo? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val parsed: WebSocketWssInfo? = if (beanType == ByteArray::class.java) {
                                    WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? WebSocketWssInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (sdata.isNullOrEmpty()) {
                                        null
                                    } else if (beanType == String::class.java) {
                                        sdata as? WebSocketWssInfo
                                    } else {
                                        try {
                                            if (sdata.isNullOrEmpty()) {
                                                null
                                            } else {
                                                val parseResult = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(WebSocketWssInfo::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parseResult.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$sdata type=$beanType"
                                                    )
                                                }
                                                parseResult.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                "${RequestHub.getTag()}->requestServerData() url=$url sdata=$sdata"
                                            )
                                            WelderexLogApi.exception(RequestHub.getTag(), e)
                                            null
                                        }
                                    }
                                }
                                // As in genCoupon, only parsed responses count toward the call
                                // limit.
                                if (parsed != null) {
                                    RequestHub.recordApiCall(url)
                                }
                                parsed
                            } else {
                                WelderexLogApi.wLog(
                                    "[protocol] user has not agreed to the welderex privacy policy. url=$url"
                                )
                                null
                            }
                            if (result is AppBaseRequestBean) {
                                if (result.state != -1) {
                                    return@request result
                                }
                                // A state of -1 means the local clock is off: take over the server time.
                                WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestHub.getTag(), e)
                    }
                    // No usable response: hand back a failed bean.
                    val failedBean = WebSocketWssInfo::class.java.newInstance() as AppBaseRequestBean
                    failedBean.state = -17
                    failedBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    failedBean as WebSocketWssInfo
                }
                // An empty chan, as in the failed bean, leaves the stored address unchanged.
                if (!info.chan.isNullOrEmpty()) {
                    WelderexAppEnvApi.setWebSocketUri(info.chan)
                }
            } catch (e: Exception) {
                // This also catches a failure to build the failed bean, which is why null can be
                // returned.
                WelderexLogApi.exception(RequestHub.getTag(), e)
                info = null
            }
            return info
        }
    }
}
