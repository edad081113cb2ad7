/*
 * Deletes a shop address on the server and, on success, from the local database, then reports the
 * outcome to a Boolean callback. The outer invoke passes AddressDeleteRequest to the view model's
 * launchTask, together with a LambdaWorker that turns a null outcome into false. The request
 * builds a JSON body from login fields, client id, common parameters and the delete request's own
 * fields. It posts that body, parses the reply with Moshi and uses a no-network fallback response
 * whenever no usable reply is obtained.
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
import com.welderex.shop.pojo.ShopAddressRspInfo
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class DeleteAddressJob(
    private val scope: AddressViewModel,
    private val callback: (Boolean) -> Unit,
    private val addressId: String
) : suspend (CoroutineScope) -> Any? {

    /**
     * The value returned is whatever launchTask returns; the Boolean outcome reaches the caller
     * only through the callback.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        val lambdaWorker = LambdaWorker(callback)
        return scope.launchTask(worker = lambdaWorker, block = AddressDeleteRequest(addressId))
    }

    /**
     * Runs the whole round trip and returns true only when the final response reports isSuccess.
     * Every other path ends in a toast and false.
     */
    internal class AddressDeleteRequest(private val addressId: String) : suspend (CoroutineScope) -> Boolean {
        override suspend fun invoke(scope: CoroutineScope): Boolean {
            val request = DeleteAddressRequest(addressId)
            val url = UrlBuilder.addPayloadParams(WelderexAppEnvApi, UrlParams, "mall.", "malladdress.php?")
            var result: ShopAddressRspInfo? = null

            // 发起网络请求
            try {
                WelderexLogApi.debug(
                    RequestHub.logTag(),
                    "jsonBeanRequest() T::class.java=" + ShopAddressRspInfo::class.java.toString() +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                // Identity fields are sent only for a logged-in account whose uid is neither empty
                // nor "0". Otherwise the body goes out without uid, auth and mob.
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = RequestHub.clientId()
                // Without a client id nothing is sent. In that case result stays null and the
                // no-network fallback below is used.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    // 追加公共请求参数
                    val params: UrlParams.UrlBuilder? = UrlParams
                    params!!.appendParams(cdataJson)
                    // The delete request writes its own fields after cid and the common
                    // parameters. With JSONObject.put, any key it shares with them ends up holding
                    // the request's value.
                    request(cdataJson)
                    val cdata = cdataJson.toString()
                    var response: ShopAddressRspInfo? = null
                    // An empty url, a failed call-limit check or a missing protocol agreement each
                    // leave response null and only log a warning.
                    if (!url.isNullOrEmpty()) {
                        if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            if (ShopAddressRspInfo::class.java == ByteArray::class.java) {
                                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                response = buffer as? ShopAddressRspInfo
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    if (ShopAddressRspInfo::class.java == String::class.java) {
                                        response = sdata as? ShopAddressRspInfo
                                    } else {
                                        response = try {
                                            if (!sdata.isNullOrEmpty()) {
                                                // runCatching catches and logs parse errors, so a
                                                // malformed reply yields null instead of throwing.
                                                // The surrounding catch logs anything else together
                                                // with url, body and reply.
                                                val parsed = runCatching {
                                                    val adapter = WelderexAppJsonApi.moshi
                                                        .adapter(ShopAddressRspInfo::class.java)
                                                        .nullSafe()
                                                    adapter.fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=" + sdata + " type=" + ShopAddressRspInfo::class.java.toString()
                                                    )
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(RequestHub.logTag() + "->requestServerData() url=" + url + " cdata=" + cdata + " sdata=" + sdata)
                                            WelderexLogApi.exception(RequestHub.logTag(), e)
                                            null
                                        }
                                    }
                                }
                            }
                            // Only calls that produced a parsed response are recorded for the
                            // call-limit check.
                            if (response != null) {
                                RequestHub.recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }
                    if (response != null) {
                        // State -1 is never accepted as a result. The reply's servertime is stored
                        // instead, or 0 when it is missing or not a number, and the caller gets
                        // the fallback.
                        if (response.state != -1) {
                            result = response
                        } else {
                            WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while building or sending the request is logged here and
                // also leads to the fallback.
                RequestErrorLogger.log(RequestHub, WelderexLogApi, e)
            }

            if (result == null) {
                // newInstance needs ShopAddressRspInfo to have a public no-argument constructor.
                // The fallback gets state -17 and is passed to ToastUtil2.fillMessage with the
                // hub_prompt_no_network string.
                val fallback = ShopAddressRspInfo::class.java.newInstance()
                fallback.state = -17
                ToastUtil2.fillMessage(AppBaseApplication.appContext, R.string.hub_prompt_no_network, fallback)
                result = fallback
            }

            return if (result.isSuccess) {
                // On success the address with this id is also removed through the local DAO.
                AppDatabaseHolder.getDao().remove(addressId)
                true
            } else {
                // Shows result.msg as a toast. For the fallback, this is whatever fillMessage put
                // there.
                WelderexAppUiApi.showToast(result.msg)
                false
            }
        }
    }

    internal class LambdaWorker(private val callback: (Boolean) -> Unit) : (Boolean?) -> Unit {
        override fun invoke(value: Boolean?) {
            // A null outcome from launchTask is reported to the callback as false.
            callback(value ?: false)
        }
    }
}
