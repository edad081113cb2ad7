/*
 * Saves an edited or new shop address and reports the outcome on the main dispatcher. With a
 * non-empty addressId it loads the stored record from the local DAO, overwrites its fields and
 * posts an update request. Only when the server reports success does it write the record back;
 * without an addressId it delegates to repository.submitAddress. requestUpdate builds the JSON
 * body from login, cid and address parameters and returns either the server response or a state
 * -17 no-network bean. requestServerData gates the call on the rate-limit and protocol checks
 * before sending and decoding.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class SaveAddressCoroutine(
    private val addressId: String?,
    private val repository: AddressViewModel,
    private val name: String?,
    private val mobile: String?,
    private val province: String?,
    private val city: String?,
    private val area: String?,
    private val details: String?,
    private val default: Boolean,
    private val onResult: (isSuccess: Boolean) -> Unit,
) {

    /**
     * onResult runs on Dispatchers.Main whatever context save is called from; the save work itself
     * runs in the caller's context.
     */
    suspend fun save() {
        val isSuccess = if (!addressId.isNullOrEmpty()) saveLocal(addressId)
        else repository.submitAddress(
            name = name,
            mobile = mobile,
            province = province,
            city = city,
            area = area,
            details = details,
            default = default
        )
        withContext(Dispatchers.Main) {
            onResult(isSuccess)
        }
    }

    private suspend fun saveLocal(addressId: String): Boolean {
        val dao = AddressListHelper.AddressRepository.run { getDao() }
        val shopAddressInfo = dao
            .getData(addressId = addressId)
        // A missing local record ends the save with false before any request is made.
        shopAddressInfo ?: return false

        shopAddressInfo.address_id = addressId
        shopAddressInfo.name = name
        shopAddressInfo.mob = mobile
        shopAddressInfo.province = province
        shopAddressInfo.city = city
        shopAddressInfo.area = area
        shopAddressInfo.details = details

        shopAddressInfo.defaultAddress = if (default) 1 else 0

        val requestBean = requestUpdate(shopAddressInfo)

        // On failure the server message is shown and the modified object is not written back, so
        // stored data stays unchanged.
        if (!requestBean.isSuccess) {
            WelderexAppUiApi.showToast(requestBean.msg)
            return false
        }

        shopAddressInfo.also {
            // When this record becomes the default, removeDefaultAddress runs before saveData, so
            // the new flag is written after the removal.
            if (it.defaultAddress == 1) {
                dao.removeDefaultAddress()
            }
            val currentTs = WelderexAppEnvApi.getTs()
            it.updated = currentTs
            dao.saveData(shopAddressInfo)
        }
        return true
    }

    private fun requestUpdate(shopAddressInfo: ShopAddressInfo): ShopAddressRspInfo {
        val url = RequestUrlBuilder.build(WelderexAppEnvApi, CommonRequestParams, "mall.", "malladdress.php?")
        val beanClass: Class<*> = ShopAddressRspInfo::class.java
        try {
            WelderexLogApi.debug(
                LogicRepository.getTag(),
                "jsonBeanRequest() T::class.java=$beanClass must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val jo = JSONObject()
            if (loginUserInfo != null) {
                // Account fields are sent only for a logged-in user whose uid is non-empty and not
                // "0"; otherwise the body carries none of them.
                if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    jo.put("uid", loginUserInfo.uid)
                    jo.put("auth", loginUserInfo.auth)
                    jo.put("mob", loginUserInfo.mobile)
                }
            }
            val cid = LogicRepository.getCid()
            // Without a cid no request is sent and the method falls through to the -17 fallback.
            if (!cid.isNullOrEmpty()) {
                jo.put("cid", cid)
                CommonRequestParams.appendTo(jo)
                UpdateAddressParams(shopAddressInfo).invoke(jo)
                val rsp = requestServerData(url, jo.toString(), beanClass)
                if (rsp is AppBaseRequestBean) {
                    // Any state other than -1 is returned as is, whether it marks success or not;
                    // a null response also falls to the fallback.
                    if (rsp.state != -1) {
                        return rsp
                    }
                    // state -1: the local time is off, calibrate it with the server time
                    WelderexAppEnvApi.setServertime(rsp.servertime?.toLongOrNull() ?: 0L)
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                }
            }
        } catch (e: Exception) {
            RequestErrorLogger.log(LogicRepository, WelderexLogApi, e)
        }
        // Reflection builds an empty response; its state -17 and no-network message reach
        // saveLocal, which shows that message as a toast.
        val bean = ShopAddressRspInfo::class.java.newInstance() as AppBaseRequestBean
        bean.state = -17
        RequestPrompts.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
        return bean as ShopAddressRspInfo
    }

    private fun requestServerData(url: String?, cdata: String, beanClass: Class<*>): ShopAddressRspInfo? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // Each null return here counts as no response, which requestUpdate turns into the fallback
        // bean.
        if (!LogicRepository.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
            return null
        }
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            return null
        }
        val rsp: ShopAddressRspInfo?
        if (beanClass == ByteArray::class.java) {
            val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
            rsp = buffer as? ShopAddressRspInfo
        } else {
            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
            // An empty or null reply gives null without parsing.
            rsp = if (sdata.isNullOrEmpty()) {
                null
            } else if (beanClass == String::class.java) {
                sdata as? ShopAddressRspInfo
            } else {
                try {
                    // Parse errors caught by runCatching are logged and yield null; the outer
                    // catch handles anything thrown outside it.
                    val result = runCatching {
                        WelderexAppJsonApi.getMoshi().adapter(ShopAddressRspInfo::class.java).nullSafe().fromJson(sdata)
                    }
                    result.exceptionOrNull()?.let {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=$beanClass")
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    WelderexLogApi.eLog("${LogicRepository.getTag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                    WelderexLogApi.exception(LogicRepository.getTag(), e)
                    null
                }
            }
        }
        // Only a non-null result is reported to onApiCallSuccess; empty or failed calls are not.
        if (rsp != null) {
            LogicRepository.onApiCallSuccess(url)
        }
        return rsp
    }
}
