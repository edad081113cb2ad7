/*
 * Talks to the mall order endpoint. Each request builds a cdata JSON object with login fields when
 * a user is logged in, plus the client id and common parameters, then adds an action and posts it
 * through WelderexRequestClient. syncOrderChangeNum reads one integer from the raw reply. The
 * order operations go through requestOrder, which parses a ShopOrderRspInfo with Moshi and
 * substitutes a state -17 response when the request can't be made, fails or reports a local time
 * error. Requests are sent only after the user has agreed to the protocol, and requestOrder also
 * consults the API call limit first.
 */
package welderex.hub

import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.shop.pojo.ShopOrderRspInfo
import org.json.JSONObject

object ShopOrderSync {

    /**
     * Returns the changeNum from a refresh request. It returns 0 when the URL is empty, the
     * protocol isn't agreed, there is no cid, the reply is empty or lacks the field, or anything
     * throws.
     */
    @JvmStatic
    @WorkerThread
    fun syncOrderChangeNum(): Int {
        // ShopOrderRspInfo has no changeNum field, so the refresh reply is read as plain JSON.
        val url = ApiUrlBuilder.build(WelderexAppEnvApi, RequestParams, "mall.", "mallorder.php?")
        if (url.isNullOrEmpty() || !WelderexAppEnvApi.isAgreeWelderexProtocol()) return 0
        return try {
            val cdataJson = JSONObject()
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            // Login fields are sent only for a real account; a missing, empty or "0" uid sends the
            // request without them.
            if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                cdataJson.put("uid", loginUserInfo.uid)
                cdataJson.put("auth", loginUserInfo.auth)
                cdataJson.put("mob", loginUserInfo.mobile)
            }
            val cid = ApiRequestHelper.getCid()
            if (cid.isNullOrEmpty()) return 0
            cdataJson.put("cid", cid)
            RequestParams.appendCommon(cdataJson)
            cdataJson.put("action", "refresh")
            // Unlike requestOrder, this path skips the call-limit check and does not record the
            // call.
            val sdata = WelderexRequestClient.requestNetData(url, cdataJson.toString(), true, true)
            if (sdata.isNullOrEmpty()) 0 else JSONObject(sdata).optInt("changeNum", 0)
        } catch (e: Exception) {
            WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
            0
        }
    }

    /**
     * Returns the whole getmylist response for one order, and the caller gets the state -17
     * fallback on failure. Building that fallback by reflection is what can throw the declared
     * exceptions.
     */
    @JvmStatic
    @WorkerThread
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun fetchOrder(orderId: String): ShopOrderRspInfo = requestOrder {
        it.put("action", "getmylist")
        it.put("order_id", orderId)
    }

    /** 取消订单，服务端返回成功时为 true */
    @JvmStatic
    @WorkerThread
    fun cancelOrder(orderId: String): Boolean = requestOrder(CancelOrderAction(orderId)::invoke).isSuccess

    /** 删除订单 */
    @JvmStatic
    @WorkerThread
    fun deleteOrder(orderId: String): Boolean = requestOrder {
        it.put("action", "delete")
        it.put("order_id", orderId)
    }.isSuccess

    /** 确认收货（完成订单） */
    @JvmStatic
    @WorkerThread
    fun finishOrder(orderId: String): Boolean = requestOrder(FinishOrderAction(orderId)).isSuccess

    /**
     * Posts a request to the mall order server. When the request can't be made, fails or
     * reports a local time error, an empty response with state -17 is returned instead.
     */
    private fun requestOrder(fillCdata: (JSONObject) -> Unit): ShopOrderRspInfo {
        val url = ApiUrlBuilder.build(WelderexAppEnvApi, RequestParams, "mall.", "mallorder.php?")
        try {
            WelderexLogApi.debug(
                ApiRequestHelper.getTag(),
                "jsonBeanRequest() T::class.java=${ShopOrderRspInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]",
            )
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdataJson = JSONObject()
            if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                cdataJson.put("uid", loginUserInfo.uid)
                cdataJson.put("auth", loginUserInfo.auth)
                cdataJson.put("mob", loginUserInfo.mobile)
            }
            val cid = ApiRequestHelper.getCid()
            // Without a cid nothing is sent, and control drops to the -17 fallback.
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                RequestParams.appendCommon(cdataJson)
                // Caller fields go in last, so an action or order_id key set here replaces any key
                // of the same name already put.
                fillCdata(cdataJson)
                val cdata = cdataJson.toString()
                // Checks run in order: empty URL, call limit, then protocol consent. Any failure
                // yields null and therefore the fallback.
                val result: ShopOrderRspInfo? = if (url.isNullOrEmpty()) {
                    null
                } else if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                    val rsp: ShopOrderRspInfo? = if ((ShopOrderRspInfo::class.java as Class<*>) == ByteArray::class.java) {
                        WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? ShopOrderRspInfo
                    } else {
                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (sdata.isNullOrEmpty()) {
                            null
                        } else if ((ShopOrderRspInfo::class.java as Class<*>) == String::class.java) {
                            sdata as? ShopOrderRspInfo
                        } else {
                            try {
                                if (!sdata.isNullOrEmpty()) {
                                    // Moshi parse errors are caught here and logged with the raw
                                    // reply, so a malformed body becomes null instead of escaping.
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.getMoshi().adapter(ShopOrderRspInfo::class.java).nullSafe()
                                            .fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$sdata type=${ShopOrderRspInfo::class.java}",
                                        )
                                    }
                                    parsed.getOrNull()
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.eLog("${ApiRequestHelper.getTag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
                                null
                            }
                        }
                    }
                    // Only calls that produced a parsed response are recorded for the call limit.
                    if (rsp != null) {
                        ApiRequestHelper.recordApiCall(url)
                    }
                    rsp
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                // A null result, or one that isn't an AppBaseRequestBean, falls through to the
                // fallback.
                if (result is AppBaseRequestBean) {
                    // Any state other than -1 is returned as is, including server error states.
                    if (result.state != -1) {
                        return result
                    }
                    // State -1 means the local clock is off: calibrate it with the server time
                    WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                }
            }
        } catch (e: Exception) {
            RequestLogs.logError(ApiRequestHelper, WelderexLogApi, e)
        }
        // Needs a public no-arg constructor on ShopOrderRspInfo. The reflective call sits outside
        // the try, so its exceptions reach the caller.
        val fallback = ShopOrderRspInfo::class.java.newInstance()
        (fallback as AppBaseRequestBean).state = -17
        // The no-network prompt resource goes to ResponseTips with the fallback for every failure
        // cause, including time calibration and call-limit refusals.
        ResponseTips.setTip(AppBaseApplication.instance, R.string.hub_prompt_no_network, fallback)
        return fallback
    }

}

/** 商城订单请求（ShopOrderSync） */
typealias OrderSync = ShopOrderSync
