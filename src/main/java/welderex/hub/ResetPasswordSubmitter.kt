package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.ui.WelderexResetPasswordActivity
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

/**
 * Runs one password change for the given activity. It shows a loading dialog and runs the request
 * on the IO dispatcher. On success it shows a toast and finishes the activity; on failure it shows
 * the result's message in a snackbar.
 */
internal class ResetPasswordSubmitter(
    private val activity: WelderexResetPasswordActivity,
    private val oldPassword: String,
    private val newPassword: String
) {

    suspend fun submit() {
        activity.showLoadingDialogById(R.string.loading)
        // The coroutineScope with async on Dispatchers.IO and an immediate await suspends the
        // caller until the blocking request returns, so the network call runs on the IO dispatcher
        // instead of the caller's.
        val result = coroutineScope {
            async(Dispatchers.IO) {
                SubmitPasswordRequest(oldPassword, newPassword).execute()
            }.await()
        }

        // State 1 is the only success value, because execute() turns every success into
        // AppBaseRequestBean(1, null). Both branches close the loading dialog before giving
        // feedback.
        if (result.state == 1) {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showToast(activity.getString(R.string.account_modify_password_success))
            activity.finish()
        } else {
            activity.dismissLoadingDialog()
            // For the fallback bean, this is the message that ResultMessageHelper set from
            // hub_prompt_no_network.
            WelderexAppUiApi.showSnackbar(activity.window, result.msg)
        }
    }

    /**
     * Makes the blocking request: builds the cdata JSON body, posts it to the passport updatepwd
     * endpoint, and turns every outcome into an AppBaseRequestBean.
     */
    private class SubmitPasswordRequest(
        private val oldPassword: String,
        private val newPassword: String
    ) {

        fun execute(): AppBaseRequestBean {
            val cdataFiller = PasswordCdataFiller(oldPassword, newPassword)
            val helper = RequestHub.helper
            val url = UrlBuilder.buildUrl(WelderexAppEnvApi, UrlParams.builder, "passport.", "updatepwd.php?")
            val cdata = JSONObject()
            // Stays null unless a parsed bean arrives whose state is not -1. Every other path ends
            // in the state -17 fallback below.
            var result: AccountLoginBean? = null

            try {
                WelderexLogApi.debug(
                    helper.getLogTag(),
                    "jsonBeanRequest() T::class.java=${AccountLoginBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                // Login fields are sent only when a user is stored and their uid is neither empty
                // nor "0". Otherwise the body has no uid, auth or mob.
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    cdata.put("uid", accountInfo.uid)
                    cdata.put("auth", accountInfo.auth)
                    cdata.put("mob", accountInfo.mobile)
                }

                val cid = helper.fetchCid()
                // Without a cid nothing is sent, and the caller gets the no-network fallback.
                if (!cid.isNullOrEmpty()) {
                    cdata.put("cid", cid)
                    // The cid is added first, then the env params, then the password fields.
                    // JSONObject.put replaces an existing key, so a later step wins on any shared
                    // key.
                    UrlParams.builder.addEnvParams(cdata)
                    cdataFiller.invoke(cdata)

                    val cdataJson = cdata.toString()
                    val bean: AccountLoginBean? = if (url.isNullOrEmpty()) {
                        null
                    } else {
                        var apiLimited = false
                        // When the limiter refuses this url, no request is made and bean stays
                        // null.
                        if (!helper.isApiCallAllowed(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            apiLimited = true
                        }
                        if (apiLimited) {
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val response = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                            val parsed = if (response.isNullOrEmpty()) null else {
                                try {
                                    // runCatching logs any JSON parse failure and turns it into
                                    // null instead of throwing, so a malformed body is treated
                                    // like an empty response.
                                    val parseResult = runCatching {
                                        val adapter = WelderexAppJsonApi.moshi.adapter(AccountLoginBean::class.java)
                                        adapter.nullSafe().fromJson(response)
                                    }
                                    parseResult.exceptionOrNull()?.let { e ->
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            e,
                                            "fromJson() type=${AccountLoginBean::class.java}"
                                        )
                                    }
                                    parseResult.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${helper.getLogTag()}->requestServerData() url=$url")
                                    WelderexLogApi.exception(helper.getLogTag(), e)
                                    null
                                }
                            }
                            // recordApiCall runs only after a body parses, so the limiter records
                            // only calls that returned a parsable body.
                            if (parsed != null) {
                                helper.recordApiCall(url)
                            }
                            parsed
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                    }

                    if (bean != null) {
                        // A state of -1 means the server refused the local clock. servertime
                        // becomes 0 when it is missing or not numeric. result stays null, so the
                        // caller still sees the no-network message.
                        if (bean.state != -1) {
                            result = bean
                        } else {
                            // The server rejected the local clock: calibrate to the server time
                            WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while building or sending the request is logged here, and
                // the fallback below takes over.
                InterpolatorAdapter.logException(helper, WelderexLogApi, e)
            }

            // Any failed request ends up as a "no network" result
            val finalBean = result ?: run {
                // newInstance creates the bean by reflection, so AccountLoginBean needs a
                // no-argument constructor.
                val fallback = AccountLoginBean::class.java.newInstance()
                fallback.state = -17
                ResultMessageHelper.setMessage(
                        AppBaseApplication.instance,
                        R.string.hub_prompt_no_network,
                        fallback
                )
                fallback
            }

            // On success, if the response has a user with both auth and uid set, those values are
            // copied into the stored login info and saved.
            if (finalBean.state == 1) {
                if (!finalBean.user?.auth.isNullOrEmpty() && !finalBean.user?.uid.isNullOrEmpty()) {
                    val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                    if (accountInfo != null) {
                        accountInfo.uid = finalBean.user!!.uid
                        accountInfo.auth = finalBean.user!!.auth
                    }
                    WelderexAppAccountApi.saveUserInfo(accountInfo)
                }
                // The caller only needs the success state, so the parsed user data is not
                // returned.
                return AppBaseRequestBean(1, null)
            }
            return finalBean
        }
    }
}
