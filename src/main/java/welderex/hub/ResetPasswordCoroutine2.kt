/*
 * Resets the password for a mobile number: shows a loading dialog, runs the request on the IO
 * dispatcher inside the caller's scope, and awaits one AppBaseRequestBean. The request body is a
 * JSON object with login data, the cid, common params and the reset fields from
 * ResetPasswordFiller, sent to the passport resetpwd endpoint. A missing cid or url, a refused
 * call-limit or protocol check, a parse failure, state -1 or an exception all become a state -17
 * bean with the no-network prompt. State 1 returns the mobile to the caller and finishes the
 * activity; any other state shows the bean's msg in a snackbar.
 */
package welderex.hub

import android.app.Activity
import android.content.Intent
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexForgetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * Reset password coroutine job
 *
 */
internal class ResetPasswordCoroutine2(private val mActivity: WelderexForgetPasswordActivity,
                                       private val mMobile: String,
                                       private val mPassword: String,
                                       private val mToken: String,
                                       private val mVerifyCode: String) {

    /**
     * The dialog, toast and activity calls before and after await run on the caller's dispatcher,
     * so the scope must resume on the main thread; only the async block moves to IO.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        mActivity.showLoadingDialogById(R.string.loading)

        // Most child threads use IO thread
        val resultBean = scope.async(Dispatchers.IO) {
            val params = ResetPasswordFiller(mMobile, mPassword, mToken, mVerifyCode)
            val url = buildApiUrl(WelderexAppEnvApi, UrlParams, "passport.", "resetpwd.php?")

            // The labelled run lets a usable response leave early with return@request; every other
            // path falls through to the failure bean built at the end of the block.
            val requestBean: AppBaseRequestBean = run request@{
                try {
                    WelderexLogApi.debug(RequestHelper.getLogTag(),
                        "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")

                    // Login fields are added only for a real user: a null info, an empty uid or
                    // uid "0" leaves them out and the request still goes ahead.
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }

                    // Without a cid nothing is sent and the result is the state -17 failure bean.
                    // The filler writes into the same JSON object after the common params.
                    val cid = RequestHelper.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        UrlParams.appendCommonParams(cdataJson)
                        params.invoke(cdataJson)
                        val cdata = cdataJson.toString()

                        // Each refusal branch yields null: an empty url, a failed call-limit
                        // check, or no agreement to the protocol; only the agreed branch reaches
                        // the network.
                        val response: AppBaseRequestBean? = when {
                            url.isNullOrEmpty() -> null
                            !RequestHelper.onApiCallLimitedCheck(url) -> {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            }
                            WelderexAppEnvApi.isAgreeWelderexProtocol() -> {
                                val bean: AppBaseRequestBean? =
                                    if (AppBaseRequestBean::class.java == ByteArray::class.java) {
                                        val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                        buffer as? AppBaseRequestBean
                                    } else {
                                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                        if (sdata.isNullOrEmpty()) {
                                            null
                                        } else if (AppBaseRequestBean::class.java == String::class.java) {
                                            sdata as? AppBaseRequestBean
                                        } else {
                                            try {
                                                if (sdata.isNullOrEmpty()) {
                                                    null
                                                } else {
                                                    // Parse errors are caught by runCatching, logged
                                                    // with the raw response text, and give null; the
                                                    // outer catch covers anything thrown outside it.
                                                    val result = runCatching {
                                                        val adapter = WelderexAppJsonApi.moshi
                                                            .adapter(AppBaseRequestBean::class.java)
                                                            .nullSafe()
                                                        adapter.fromJson(sdata)
                                                    }
                                                    result.exceptionOrNull()?.let {
                                                        WelderexLogApi.exception("WelderexAppJsonApi", it,
                                                            "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}")
                                                    }
                                                    result.getOrNull()
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(RequestHelper.getLogTag() +
                                                        "->requestServerData() url=" + url + " sdata=" + sdata)
                                                WelderexLogApi.exception(RequestHelper.getLogTag(), e)
                                                null
                                            }
                                        }
                                    }
                                // Any parsed non-null bean is reported to onApiCallSucceeded,
                                // whatever its state.
                                if (bean != null) {
                                    RequestHelper.onApiCallSucceeded(url)
                                }
                                bean
                            }
                            else -> {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                        }

                        // A state -1 response is not retried: the server time is stored, 0 if it
                        // is missing or not a number, and control falls through to the failure
                        // bean.
                        if (response != null) {
                            if (response.state != -1) {
                                return@request response
                            }
                            // State -1: the local clock is off, calibrate it with the server time
                            WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    logRequestException(RequestHelper, WelderexLogApi, e)
                }

                // Every failed request ends up as a "no network" result
                val failBean = AppBaseRequestBean::class.java.newInstance()
                failBean.state = -17
                applyPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failBean)
                failBean
            }

            // A state 1 result is replaced by a new bean built from 1 and null, so none of the
            // response's other fields reach the UI; any other state is passed on unchanged.
            if (requestBean.state == 1) AppBaseRequestBean(1, null) else requestBean
        }.await()

        // Both branches dismiss the dialog first. On success the mobile goes back under
        // extra_show_account with RESULT_OK before the activity finishes.
        val flag = resultBean.state == 1
        if (flag) {
            mActivity.dismissLoadingDialog()
            WelderexAppUiApi.showToast(mActivity.getString(R.string.set_pwd_success))

            val intent = Intent()
            intent.putExtra("extra_show_account", mMobile)
            mActivity.setResult(Activity.RESULT_OK, intent)
            mActivity.finish()
        } else {
            mActivity.dismissLoadingDialog()
            // For the failure bean this msg is the no-network prompt set by applyPromptMessage;
            // for a server reply it is whatever text the server sent.
            WelderexAppUiApi.showSnackbar(mActivity.window, resultBean.msg)
        }
    }

}
