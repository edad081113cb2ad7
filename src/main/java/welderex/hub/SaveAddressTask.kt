/*
 * Posts a new shop address to the mall address endpoint and, when the server accepts it and
 * returns an id, stores it in the local database. The request body is built from the login data, a
 * client id, the common parameters and the address fields. The network call is skipped when the
 * client id or URL is empty, when the call-limit check fails, or when the protocol has not been
 * agreed. A missing, unparsed or unusable response becomes a fallback bean with state -17, and
 * that bean takes the failure path.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.shop.pojo.ShopAddressInfo
import com.welderex.shop.pojo.ShopAddressRspInfo
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.json.JSONObject

class SaveAddressTask(
    private val name: String?,
    private val mob: String?,
    private val province: String?,
    private val city: String?,
    private val area: String?,
    private val details: String?,
    private val defaultAddress: Boolean,
) {
    /**
     * Returns the saved address on success and null otherwise, and shows the response message as a
     * toast on failure; AddressViewModel runs it on the IO dispatcher.
     */
    suspend fun run(): ShopAddressInfo? {
        val addr = ShopAddressInfo().apply {
            this.name = this@SaveAddressTask.name
            this.mob = this@SaveAddressTask.mob
            this.province = this@SaveAddressTask.province
            this.city = this@SaveAddressTask.city
            this.area = this@SaveAddressTask.area
            this.details = this@SaveAddressTask.details
            // Kept as an int flag, so true becomes 1 and false becomes 0; the success branch reads
            // it back to decide whether to clear the old default.
            this.defaultAddress = if (this@SaveAddressTask.defaultAddress) 1 else 0
        }
        val url = ApiUrlBuilder.build(WelderexAppEnvApi, UrlParams, "mall.", "malladdress.php?")
        var info: ShopAddressRspInfo? = null
        try {
            WelderexLogApi.debug(
                RequestHelper.tag(),
                "jsonBeanRequest() T::class.java=${ShopAddressRspInfo::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val loginUserInfo = WelderexAppAccountApi.loginUserInfo
            val cdata = JSONObject()
            // A uid of "0" is treated as no login, so no account fields are sent.
            if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                cdata.put("uid", loginUserInfo.uid)
                cdata.put("auth", loginUserInfo.auth)
                cdata.put("mob", loginUserInfo.mobile)
            }
            val cid = RequestHelper.cid()
            // without a client id no request is sent and the fallback response below is used
            if (!cid.isNullOrEmpty()) {
                cdata.put("cid", cid)
                UrlParams.addCommonParams(cdata)
                AddressJsonBuilder(addr).invoke(cdata)
                val cdataJson = cdata.toString()
                // Each failed precondition yields a null response, and a null response later turns
                // into the -17 fallback.
                val rsp: ShopAddressRspInfo? = when {
                    url.isNullOrEmpty() -> null
                    // A failed call-limit check skips the request and is only logged.
                    !RequestHelper.onApiCallLimitedCheck(url) -> {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    }
                    !WelderexAppEnvApi.isAgreeWelderexProtocol -> {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the exampleco privacy policy. url=$url")
                        null
                    }
                    else -> {
                        // raw buffers and plain strings are passed through, anything else is parsed as JSON
                        val rspClass: Class<*> = ShopAddressRspInfo::class.java
                        val result: ShopAddressRspInfo? = if (rspClass == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true) as? ShopAddressRspInfo
                        } else {
                            // An empty or null reply gives null without any parsing.
                            val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                            if (sdata.isNullOrEmpty()) {
                                null
                            } else if (rspClass == String::class.java) {
                                sdata as? ShopAddressRspInfo
                            } else {
                                try {
                                    // runCatching catches parse errors and logs them, and the
                                    // result is then null; the outer catch handles only exceptions
                                    // thrown outside it.
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(ShopAddressRspInfo::class.java).nullSafe()
                                            .fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$sdata type=${ShopAddressRspInfo::class.java}"
                                        )
                                    }
                                    parsed.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHelper.tag()}->requestServerData() url=$url cdata=$cdataJson sdata=$sdata")
                                    WelderexLogApi.exception(RequestHelper.tag(), e)
                                    null
                                }
                            }
                        }
                        // Only a non-null parsed response is recorded as a successful call for the
                        // call-limit check.
                        if (result != null) {
                            RequestHelper.onApiCallSucceeded(url)
                        }
                        result
                    }
                }
                // A response that is not an AppBaseRequestBean leaves info null.
                val bean = rsp as? AppBaseRequestBean
                if (bean != null) {
                    // Any state other than -1 is kept here, including server-side errors; the
                    // isSuccess check below decides what happens next.
                    if (bean.state != -1) {
                        info = rsp
                    } else {
                        // state -1: the local clock is off, calibrate with the server time
                        WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                        // info stays null, so the fallback below is used.
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from building or sending the request are logged and also end in the
            // fallback.
            logRequestException(RequestHelper, WelderexLogApi, e)
        }
        if (info == null) {
            // no usable response: report it as a network failure
            val bean = ShopAddressRspInfo::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
            ToastUtil2.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, bean)
            info = bean as ShopAddressRspInfo
        }
        // Success needs both isSuccess and a non-empty address_id.
        if (info.isSuccess && !info.address_id.isNullOrEmpty()) {
            // When this address is the new default, the previous default is cleared before saving.
            if (addr.defaultAddress == 1)
                AppDatabaseHolder.dao.removeDefaultAddress()
            addr.uid = WelderexAppAccountApi.currentLoginUserUid
            // The !! cannot throw because the condition above already checked address_id.
            addr.address_id = info.address_id!!
            // created and updated both read WelderexAppEnvApi.ts.
            addr.created = WelderexAppEnvApi.ts
            addr.updated = WelderexAppEnvApi.ts
            addr.defaultAddress = addr.defaultAddress
            AppDatabaseHolder.dao.saveData(addr)
            return addr
        } else {
            WelderexAppUiApi.showToast(info.msg)
        }
        // Reached only after the failure toast.
        return null
    }

}
