/*
 * Registers an account with an email and password, then signs in with the same credentials,
 * showing the sign-up activity's loading dialogs and snackbars along the way. signUp runs the two
 * network calls on Dispatchers.IO one after the other and handles each result in the caller's
 * context. registerAccount builds and sends the registration request and always returns a bean,
 * falling back to a no-network one. The activity finishes with RESULT_OK only when both steps
 * return state 1.
 */
package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSignUpActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class SignUpFlow(
    private val activity: WelderexSignUpActivity,
    private val email: String,
    private val password: String,
) {
    /**
     * Must run in a main-thread coroutine, because the dialog, snackbar, startActivity and finish
     * calls stay in the caller's context and only the network calls move to IO. Each async is
     * awaited at once, so registration finishes before login starts.
     */
    suspend fun signUp() = coroutineScope {
        activity.showLoadingDialogById(R.string.register_doing)
        val result = async(Dispatchers.IO) {
            registerAccount(email, password)
        }.await()

        // Any state other than 1, including the no-network fallback, ends the flow with the bean's
        // msg, and login is not tried.
        if (result.state != 1) {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window, result.msg)
            return@coroutineScope
        }

        activity.dismissLoadingDialog()
        activity.showLoadingDialogById(R.string.logining)

        val loginResult = async(Dispatchers.IO) {
            LoginRepository.loginAccountShort(null, pwd = password, loginName = email)
        }.await()

        if (loginResult.state == 1) {
            activity.dismissLoadingDialog()
            // Written only after login succeeds, before the screen is left.
            ConfigFlag.prefs.putInt("0019", 1)
            // Without a nextIntent the activity still finishes with RESULT_OK.
            activity.nextIntent?.let {
                activity.startActivity(it)
            }
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // A failed login after a successful registration leaves the screen open and shows the
            // login msg.
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window, loginResult.msg)
        }
    }

    // 注册请求；失败时返回 state 为 -17 的无网络提示，成功时只返回成功标记
    private fun registerAccount(email: String, pwd: String): AppBaseRequestBean {
        val type: Class<*> = AppBaseRequestBean::class.java
        val cdataBuilder = RegisterParams(email, pwd)
        val url = buildApiUrl(WelderexAppEnvApi.Companion, ApiConfig.Companion, "passport.", "reg.php?")
        var result: AppBaseRequestBean? = null
        try {
            WelderexLogApi.debug(
                ApiRequestHelper.tag,
                "jsonBeanRequest() T::class.java=$type must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            // User fields go into cdata only for a logged-in user whose uid is non-empty and not
            // "0".
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            val cdata = JSONObject()
            if (loginUserInfo != null) {
                val uid = loginUserInfo.uid
                if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdata.put("uid", loginUserInfo.uid)
                    cdata.put("auth", loginUserInfo.auth)
                    cdata.put("mob", loginUserInfo.mobile)
                }
            }
            // Without a cid nothing is sent: result stays null and the fallback bean is returned.
            val cid = ApiRequestHelper.cid
            if (!cid.isNullOrEmpty()) {
                cdata.put("cid", cid)
                // Common params are added before the RegisterParams fields, and since
                // JSONObject.put overwrites, the later step wins on a shared key.
                ApiConfig.putCommonParams(cdata)
                cdataBuilder.invoke(cdata)
                val cdataJson = cdata.toString()
                // A request goes out only when url is non-empty, the call-limit check passes and
                // the protocol has been agreed; each failed check gives null.
                val response: AppBaseRequestBean? = if (url.isNullOrEmpty()) {
                    null
                } else if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                    val bean: AppBaseRequestBean? = if (type == ByteArray::class.java) {
                        val bytes = WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true)
                        bytes as? AppBaseRequestBean
                    } else {
                        val responseStr = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                        if (responseStr.isNullOrEmpty()) {
                            null
                        } else if (type == String::class.java) {
                            responseStr as? AppBaseRequestBean
                        } else {
                            // A parse failure is logged with the raw response and gives null, as
                            // an empty response does.
                            try {
                                if (!responseStr.isNullOrEmpty()) {
                                    runCatching {
                                        WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                            .fromJson(responseStr)
                                    }.onFailure {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$responseStr type=$type"
                                        )
                                    }.getOrNull()
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.eLog(
                                    ApiRequestHelper.tag + "->requestServerData() url=" + url + " sdata=" + responseStr
                                )
                                WelderexLogApi.exception(ApiRequestHelper.tag, e)
                                null
                            }
                        }
                    }
                    if (bean != null) {
                        ApiRequestHelper.recordApiCall(url)
                    }
                    bean
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    null
                }
                if (response != null) {
                    // A state of -1 is never returned as the result. Its servertime goes to
                    // setServertime, with a missing or non-numeric value such as "abc" becoming 0,
                    // and result stays null so the fallback applies.
                    if (response.state != -1) {
                        result = response
                    } else {
                        val servertime = response.servertime
                        WelderexAppEnvApi.setServertime(servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            }
        } catch (e: Exception) {
            // Errors from building or sending the request are logged and leave result null.
            logRequestException(ApiRequestHelper.Companion, WelderexLogApi, e)
        }
        // The fallback is built reflectively, so AppBaseRequestBean needs an accessible
        // no-argument constructor.
        val bean = result ?: AppBaseRequestBean::class.java.newInstance().also {
            it.state = -17
            it.msg = AppBaseApplication.instance.getString(R.string.hub_prompt_no_network)
        }
        // Any other state is passed through whole, so signUp can show the server's msg.
        return if (bean.state == 1) AppBaseRequestBean(1, null) else bean
    }
}
