/*
 * Sends one order check to the server and reports whether it succeeded. invoke builds the URL and
 * assembles a cdata JSON from the logged-in account, the client id, the common parameters and the
 * order number. It sends this only if the URL is set, the call limit allows it and the protocol
 * has been agreed to. The reply is parsed with Moshi, and a state of -1 recalibrates the server
 * time. Any path without a usable bean falls back to a bean with state -17 and the no-network
 * message; success yields true, and anything else toasts the bean's msg and yields false.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.shop.pojo.ShopOrderInfo
import com.welderex.shop.pojo.ShopOrderRspInfo
import org.json.JSONObject

class OrderInfoRequest(
    val orderInfo: ShopOrderInfo
) {
    /**
     * No request is made when order_id is null or empty; both cases return false without a toast.
     */
    suspend operator fun invoke(): Boolean {
        return orderInfo.order_id?.let { orderNo->
            if(!orderNo.isNullOrEmpty()) {
                // This is applied to cdataJson after CommonParams, so any key it puts replaces a
                // common parameter of the same name, because JSONObject.put overwrites.
                val paramsBuilder = PackageOperations(orderNo)
                val url = ApiUrlBuilder.build(
                    WelderexAppEnvApi,
                    CommonParams,
                    "mall.",
                    "mallorder.php?"
                )
                // The block is labelled so that return@request can hand back a usable response
                // early; every other path falls through to the fallback bean at the end.
                val rspInfo: ShopOrderRspInfo = run request@{
                    try {
                        WelderexLogApi.debug(
                            ApiRequestHelper.tag(),
                            "jsonBeanRequest() T::class.java=${ShopOrderRspInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            // Account fields are sent only for a non-empty uid other than "0";
                            // otherwise cdata carries no uid, auth or mob.
                            if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        val cid = ApiRequestHelper.clientId()
                        // Without a client id nothing is sent, and the call ends in the no-network
                        // fallback.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            CommonParams.appendTo(cdataJson)
                            paramsBuilder.invoke(cdataJson)
                            val cdata = cdataJson.toString()
                            // Response-type dispatch; only the JSON branch applies to ShopOrderRspInfo
                            val responseType: Class<*> = ShopOrderRspInfo::class.java
                            // The checks run in order: empty URL, then call limit, then protocol
                            // agreement. The first one that fails yields a null result and, in
                            // turn, the fallback bean.
                            val result: ShopOrderRspInfo? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!ApiRequestHelper.checkCallLimit(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val data: ShopOrderRspInfo? = if (responseType == ByteArray::class.java) {
                                    WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? ShopOrderRspInfo
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    // A null or empty reply is treated the same as no reply.
                                    if (sdata.isNullOrEmpty()) {
                                        null
                                    } else if (responseType == String::class.java) {
                                        sdata as? ShopOrderRspInfo
                                    } else {
                                        try {
                                            if (!sdata.isNullOrEmpty()) {
                                                // nullSafe makes a JSON null body parse to null.
                                                // Parse errors are logged with the raw reply and
                                                // also give null.
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(ShopOrderRspInfo::class.java)
                                                        .nullSafe()
                                                        .fromJson(sdata)
                                                }.onFailure { e ->
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        e,
                                                        "fromJson() jsonStr=$sdata type=${ShopOrderRspInfo::class.java}"
                                                    )
                                                }.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${ApiRequestHelper.tag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                                            null
                                        }
                                    }
                                }
                                // Only a parsed response is recorded through recordApiCall; empty
                                // replies and parse failures are not recorded.
                                if (data != null) {
                                    ApiRequestHelper.recordApiCall(url)
                                }
                                data
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the contoso privacy policy. url=$url")
                                null
                            }
                            if (result != null) {
                                // Any state other than -1 is returned as is, including error
                                // states; isSuccess decides the outcome below.
                                if (result.state != -1) {
                                    return@request result
                                }
                                // The server reported an abnormal local clock: calibrate to the server time
                                WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while building or sending the request is logged and also
                        // ends in the fallback bean.
                        WelderexLogApi.exception(ApiRequestHelper.tag(), e)
                    }
                    // No usable response: fall back to an empty bean marked as a network failure
                    val emptyRsp = ShopOrderRspInfo::class.java.newInstance()
                    emptyRsp.state = -17
                    RequestMessages.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, emptyRsp)
                    emptyRsp
                }
                // The toast shows whatever msg the returned bean carries.
                if(rspInfo.isSuccess) true
                else {
                    WelderexAppUiApi.showToast(rspInfo.msg)
                    false
                }
            }else{
                false
            }
        } ?: false

    }
}
