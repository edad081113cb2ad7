/*
 * Asks the server whether an email address is already registered and shows a snackbar on the
 * sign-up screen when it is, or when the check cannot be completed. check() runs the private
 * request object on the IO dispatcher. That object builds a JSON body from the login info, a
 * client id, the common parameters and the email (via EmailDataFiller), posts it, and parses the
 * reply with Moshi. A missing or unusable reply becomes a fallback result with state -17. A usable
 * reply is reduced either to state 1 or to an "email exists" error. As a side effect,
 * fallbackMiddle can write a server time into WelderexAppEnvApi.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountOccupiedBean
import com.welderex.account.ui.WelderexSignUpActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/**
判断email地址是否被占用。
 */
class EmailCheck(private val activity: WelderexSignUpActivity, private val email: String) {

    /**
     * The request result is never null, so state is always set. Any state other than 1 shows msg,
     * for example -9999 for an existing email or -17 for no reply. State 1 shows nothing.
     */
    suspend fun CoroutineScope.check() {
        val occupiedBean = async(Dispatchers.IO) {
            OccupiedRequest(email).invoke()
        }.await()
        if (occupiedBean.state != 1) {
            WelderexAppUiApi.showSnackbar(activity.window, occupiedBean.msg)
        }
    }

    /**
     * 判断一个邮箱地址是否被占用。
     */
    private class OccupiedRequest(private val mItem: String) {

        suspend operator fun invoke(): AppBaseRequestBean {
            val dataField = EmailDataFiller(mItem)
            val url = buildApiUrl(WelderexAppEnvApi, CommonParams, "passport.", "occupied.php?")
            // A null from jsonBeanRequest (no cid, failed call, bad parse) and a thrown exception
            // both fall through to fallbackBean, so successBean always receives a non-null bean.
            val data = try {
                jsonBeanRequest(url, dataField)
            } catch (e: Exception) {
                WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
                null
            } ?: fallbackBean()
            // The fallback bean has state -17, so successBean returns it unchanged with the
            // no-network message.
            return successBean(data)
        }

        /** Builds the request data and returns the parsed response, or null when the fallback has to be used. */
        private fun jsonBeanRequest(url: String?, dataFiller: EmailDataFiller): AccountOccupiedBean? {
            WelderexLogApi.debug(
                ApiRequestHelper.getTag(),
                "jsonBeanRequest() T::class.java=${AccountOccupiedBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val loginUserInfo = WelderexAppAccountApi.loginUserInfo
            val cdata = JSONObject()
            // The uid, auth and mob fields are added only for a logged-in user whose uid is
            // non-empty and not "0". Otherwise the body carries no user fields.
            if (loginUserInfo != null) {
                val uid = loginUserInfo.uid
                if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdata.put("uid", loginUserInfo.uid)
                    cdata.put("auth", loginUserInfo.auth)
                    cdata.put("mob", loginUserInfo.mobile)
                }
            }
            // no request is made without a client id
            val cid = ApiRequestHelper.getCid()
            if (cid.isNullOrEmpty()) {
                return null
            }
            cdata.put("cid", cid)
            // Order matters here. The cid and user fields go in first, then the common parameters,
            // then the email data. A later put with the same key overwrites the earlier value in a
            // JSONObject.
            CommonParams.fill(cdata)
            dataFiller.invoke(cdata)
            val cdataJson = cdata.toString()
            return fallbackMiddle(requestServerData(url, cdataJson), url)
        }

        private fun requestServerData(url: String?, cdataJson: String): AccountOccupiedBean? {
            if (url.isNullOrEmpty()) {
                return null
            }
            // The guards run in order: empty url, call limit, protocol agreement. Each returns
            // null, which upstream becomes the -17 fallback.
            if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                return null
            }
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=$url")
                return null
            }
            val beanClass: Class<*> = AccountOccupiedBean::class.java
            val data: AccountOccupiedBean? = if (beanClass == ByteArray::class.java) {
                val buffer = WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true)
                buffer as? AccountOccupiedBean
            } else {
                val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                if (sdata.isNullOrEmpty()) {
                    null
                } else if (beanClass == String::class.java) {
                    sdata as? AccountOccupiedBean
                } else {
                    // Moshi errors are caught by runCatching, logged with the raw reply, and
                    // turned into null. The outer catch handles anything thrown outside that
                    // block.
                    try {
                        val parsed = runCatching {
                            WelderexAppJsonApi.moshi.adapter(AccountOccupiedBean::class.java).nullSafe().fromJson(sdata)
                        }
                        parsed.exceptionOrNull()?.let {
                            WelderexLogApi.exception(
                                "WelderexAppJsonApi", it,
                                "fromJson() jsonStr=$sdata type=${AccountOccupiedBean::class.java}"
                            )
                        }
                        parsed.getOrNull()
                    } catch (e: Exception) {
                        WelderexLogApi.eLog("${ApiRequestHelper.getTag()}->requestServerData() url=$url cdata=$cdataJson sdata=$sdata")
                        WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
                        null
                    }
                }
            }
            // Only replies that were received and parsed are recorded against the call limit, so
            // empty or unparsable replies do not count.
            if (data != null) {
                ApiRequestHelper.recordApiCall(url)
            }
            return data
        }

        /** Maps the occupied flag of a successful response to the result shown to the user. */
        private fun successBean(data: AccountOccupiedBean): AppBaseRequestBean {
            // Server states other than 1 pass through with the server's msg. A state-1 reply with
            // an empty occupied value also passes through unchanged. For example, occupied "1"
            // becomes -9999 with the email_exist text, while "0" or any other value becomes state
            // 1 with no message.
            if (data.state != 1) return data
            val _occupied = data.occupied
            if (_occupied.isNullOrEmpty()) return data
            return if (data.occupied.equals("1", false)) {
                AppBaseRequestBean(-9999, AppBaseApplication.application.getString(
                        R.string.email_exist))
            } else if (data.occupied.equals("0", false)) {
                AppBaseRequestBean(1, null)
            } else {
                AppBaseRequestBean(1, null)
            }
        }

        /** Result used when no usable response was received. */
        private fun fallbackBean(): AccountOccupiedBean {
            return AccountOccupiedBean().apply {
                state = -17
                msg = AppBaseApplication.getAppContext().getString(R.string.hub_prompt_no_network)
            }
        }

        private fun fallbackMiddle(data: AccountOccupiedBean?, url: String?): AccountOccupiedBean? {
            if (data == null) return null
            // For state -1, the reported servertime is stored as a long, or 0 when it is null or
            // not numeric; for example, "abc" gives 0. Returning null makes the caller use the -17
            // fallback instead of this reply.
            if (data.state == -1) {//has abnormal local time
                val servertime = data.servertime
                WelderexAppEnvApi.servertime = if (servertime == null) {
                    0
                } else {
                    servertime.toLongOrNull() ?: 0
                }

                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                return null
            }
            return data
        }
    }
}
