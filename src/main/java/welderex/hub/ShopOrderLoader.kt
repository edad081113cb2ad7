/*
 * Sends a cancel request for an order that has an id, then updates the order from the result. The
 * request body is a JSON object of login fields, cid, common params and CancelOrderAction fields.
 * It goes to the mall order URL, and the reply is parsed with Moshi. If no usable reply comes
 * back, a fallback failure bean is built. On success, grants are refreshed and the latest order is
 * fetched. On failure, the passed-in order is marked REFUNDING.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.shop.pojo.OrderState
import com.welderex.shop.pojo.ShopOrderInfo
import com.welderex.shop.pojo.ShopOrderRspInfo
import org.json.JSONObject

class ShopOrderLoader(private val shopOrder: ShopOrderInfo) {

    suspend fun load(): ShopOrderInfo {
        // By default the input object is returned, and both status assignments below change that
        // same object, so the caller sees them.
        var result: ShopOrderInfo = shopOrder
        if (!shopOrder.order_id.isNullOrEmpty()) {
            val cancelOrderParams = CancelOrderAction(shopOrder.order_id!!)
            val url = RequestUrlUtils.buildUrl(WelderexAppEnvApi, RequestCommonParams, "mall.", "mallorder.php?")
            // The label lets a parsed reply return early. Every other path falls through to the
            // fallback failure bean at the end of the block.
            val response: ShopOrderRspInfo = run request@{
                try {
                    WelderexLogApi.debug(
                        ApiRequestHelper.tag(),
                        "jsonBeanRequest() T::class.java=${ShopOrderRspInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        // A uid of "0" counts as not logged in, so no account fields are sent.
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = ApiRequestHelper.cid()
                    // Without a cid no request is sent, and the fallback failure is returned.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        RequestCommonParams.fill(cdataJson)
                        cancelOrderParams(cdataJson)
                        // cdata is serialized only after all three fill steps, so any field added
                        // after this line is not sent.
                        val cdata = cdataJson.toString()
                        var rsp: Any? = null
                        // A null or empty url skips the network call, and rsp stays null.
                        if (!url.isNullOrEmpty()) {
                            if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                if ((ShopOrderRspInfo::class.java as Class<*>) == ByteArray::class.java) {
                                    val bytes = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    rsp = bytes as? ShopOrderRspInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty()) {
                                        if ((ShopOrderRspInfo::class.java as Class<*>) == String::class.java) {
                                            rsp = sdata as? ShopOrderRspInfo
                                        } else {
                                            try {
                                                if (!sdata.isNullOrEmpty()) {
                                                    // runCatching logs a parse error together with the
                                                    // raw JSON, and getOrNull then yields null. nullSafe
                                                    // also turns a JSON null into null.
                                                    val parsed = runCatching {
                                                        WelderexAppJsonApi.moshi.adapter(ShopOrderRspInfo::class.java)
                                                            .nullSafe()
                                                            .fromJson(sdata)
                                                    }
                                                    parsed.exceptionOrNull()?.let { e ->
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi", e,
                                                            "fromJson() jsonStr=$sdata type=${ShopOrderRspInfo::class.java}"
                                                        )
                                                    }
                                                    rsp = parsed.getOrNull()
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(
                                                    "${ApiRequestHelper.tag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata"
                                                )
                                                WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                                                rsp = null
                                            }
                                        }
                                    }
                                }
                                // A call counts as a success only when parsing produced an object.
                                if (rsp != null) {
                                    ApiRequestHelper.onApiCallSuccess(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (rsp is AppBaseRequestBean) {
                            // Any state other than -1 is returned as is, including failure states.
                            // isSuccess below decides how each is handled.
                            if (rsp.state != -1) {
                                return@request rsp as ShopOrderRspInfo
                            }
                            // state -1: the server rejected the local clock, so calibrate with the server time
                            WelderexAppEnvApi.servertime = rsp.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in building or sending the request is logged here, and the
                    // fallback failure is used.
                    RequestLogUtils.logException(ApiRequestHelper, WelderexLogApi, e)
                }
                // any failed request ends in an empty response marked as "no network"
                val failed = ShopOrderRspInfo::class.java.newInstance() as AppBaseRequestBean
                failed.state = -17
                RequestBeanUtils.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failed)
                failed as ShopOrderRspInfo
            }
            if (response.isSuccess) {
                // The membership grant and the app grant are passed to auth in this order.
                val auth: MutableList<String> = mutableListOf<String>().also {
                    it.add(WelderexAppEnvApi.appMembershipGrant)
                    it.add(WelderexAppEnvApi.appGrant)
                }

                WelderexAppRequestApi.auth(auth)
                WelderexAppUiApi.showToast(response.msg)
                // The order is re-fetched by id, and its first entry replaces the result. If the
                // list is empty or null, the input is marked REFUND_SUCCESS and returned.
                val orderInfo: ShopOrderInfo? = ShopOrderSync.fetchOrder(shopOrder.order_id!!).list?.firstOrNull()
                if (orderInfo != null) {
                    result = orderInfo
                } else {
                    shopOrder.status = OrderState.REFUND_SUCCESS.status
                }
            } else {
                // This branch also covers the fallback failure, so a missing network leaves the
                // order in REFUNDING.
                WelderexAppUiApi.showToast(response.msg)
                shopOrder.status = OrderState.REFUNDING.status
            }
        }
        return result
    }
}
