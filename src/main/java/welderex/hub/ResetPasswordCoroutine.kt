/*
 * Checks the account and verification code in the forget-password flow. run shows a loading dialog
 * and performs the request on the IO dispatcher. On state 1 it stores the reset token and switches
 * the activity from the account input to the new-password form; otherwise it shows the bean's
 * message in a snackbar. The nested request class builds a cdata JSON from the login identity,
 * cid, common params and reset fields, then posts it to the passport resetpwd endpoint and parses
 * the reply with Moshi. On any failure it returns a fallback bean with state -17 and a no-network
 * message.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountResetPwdBean
import com.welderex.account.ui.WelderexForgetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 *  @ClassName  ResetPasswordCoroutine
 *  @Description 忘记密码校验账号与验证码
 */
class ResetPasswordCoroutine(
    private val activity: WelderexForgetPasswordActivity,
    private val account: String,
    private val vcode: String
) {
    /**
     * The network call runs on Dispatchers.IO through async while this coroutine suspends at
     * await, so the view changes below run on the calling scope's dispatcher.
     */
    suspend fun CoroutineScope.run() {
        activity.showLoadingDialogById(R.string.validating)
        val task = async(Dispatchers.IO) {
            ResetPasswordRequestCoroutine(account, vcode).request()
        }

        val result = task.await()
        // Only state 1 counts as success; every other state, including the -17 fallback, takes the
        // snackbar branch.
        if (result.state == 1) {
            activity.dismissLoadingDialog()
            activity.mResetToken = result.token
            activity.binding.accountInputView.root.visibility = View.GONE
            activity.binding.updatePwdView.root.visibility = View.VISIBLE
            activity.binding.titleBar.tvTitle.setText(R.string.title_confirm)
            activity.binding.updatePwdView.etNewPwd.requestFocus()
        } else {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window, result.msg)
        }
    }

    class ResetPasswordRequestCoroutine(
        private val account: String,
        private val vcode: String
    ) {
        /**
         * Never returns null. The server bean comes back only when it is non-null and its state is
         * not -1; every other path reaches the fallback bean at the end.
         */
        fun request(): AccountResetPwdBean {
            val isMobileAccount = AccountChecker.isMobileAccount(account)
            val cdataBuilder = ResetPwdCdataBuilder(account, vcode, isMobileAccount)
            val url: String? = UrlBuilder.build(WelderexAppEnvApi, ApiCommonParams, "passport.", "resetpwd.php?")
            try {
                WelderexLogApi.debug(
                    RequestHelper.getTag(),
                    "jsonBeanRequest() T::class.java=${AccountResetPwdBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdata = JSONObject()
                // Login identity is added only for a logged-in user whose uid is non-empty and not
                // "0".
                if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdata.put("uid", loginUserInfo.uid)
                    cdata.put("auth", loginUserInfo.auth)
                    cdata.put("mob", loginUserInfo.mobile)
                }
                val cid = RequestHelper.getCid()
                // Without a cid nothing is sent and the method drops through to the fallback bean.
                if (!cid.isNullOrEmpty()) {
                    cdata.put("cid", cid)
                    // Common params are put before the reset fields, so if the builder writes a
                    // key that already exists, JSONObject.put replaces the earlier value.
                    ApiCommonParams.fillCommonParams(cdata)
                    cdataBuilder.invoke(cdata)
                    val cdataJson = cdata.toString()
                    val beanClass: Class<*> = AccountResetPwdBean::class.java
                    // A missing url, a failed call-limit check or no protocol agreement each give
                    // a null result, with a log line for the last two.
                    val result: AccountResetPwdBean? = if (url.isNullOrEmpty()) {
                        null
                    } else if (!RequestHelper.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response: AccountResetPwdBean? = if (beanClass == ByteArray::class.java) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true)
                            buffer as? AccountResetPwdBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                            if (sdata.isNullOrEmpty()) {
                                null
                            } else if (beanClass == String::class.java) {
                                sdata as? AccountResetPwdBean
                            } else {
                                try {
                                    // runCatching turns a parse error into null after logging it
                                    // with the raw response text.
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.getMoshi()
                                            .adapter(AccountResetPwdBean::class.java)
                                            .nullSafe()
                                            .fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let { e ->
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            e,
                                            "fromJson() jsonStr=$sdata type=${AccountResetPwdBean::class.java}"
                                        )
                                    }
                                    parsed.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHelper.getTag()}->requestServerData() url=$url sdata=$sdata")
                                    WelderexLogApi.exception(RequestHelper.getTag(), e)
                                    null
                                }
                            }
                        }
                        // Only calls that produced a parsed bean are recorded for the call-limit
                        // check.
                        if (response != null) {
                            RequestHelper.recordApiCall(url)
                        }
                        response
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                    if (result != null) {
                        // State -1 means the local clock is off. The server time is stored,
                        // falling back to 0 when it is missing or not numeric (for example "abc"
                        // gives 0), and the method returns the fallback bean instead of retrying.
                        if (result.state != -1) {
                            return result
                        }
                        // state 为 -1 时按服务器时间校准本地时间
                        WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            } catch (e: Exception) {
                // Any exception while building or sending the request is logged, and the method
                // returns the fallback bean.
                RequestErrorLogger.log(RequestHelper, WelderexLogApi, e)
            }
            // 请求未成功时返回带无网络提示的默认结果
            val bean = AccountResetPwdBean::class.java.newInstance()
            // -17 is not 1, so run shows this no-network message in the snackbar.
            bean.state = -17
            BeanMsgHelper.setMsg(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
            return bean
        }
    }
}
