/*
 * Runs a Weibo authorization on an empty screen, hands the resulting identity to
 * AccountSignInHelper.signInCallback and closes itself. initData4 starts the flow on the lazily
 * built API. Cancel and error close the screen. A valid token leads to a profile fetch on IO, and
 * the open id, nickname and avatar URL are then passed to the callback. onActivityResult hands
 * activity results back to the SDK so the authorization can reach the listener.
 */
package com.welderex.account.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import welderex.hub.AccountSignInHelper
import welderex.hub.AppResourceHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class SinaWeiboActivity : AppBaseActivity() {


    /**
     * String.format fills in the access token first and the uid second, both inserted as given
     * without URL encoding.
     */
    private val userInfoUrlFormat = "https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s"
    /**
     * Built on first access; a null value means the SDK could not be set up, which initData4
     * checks before anything else.
     */
    private val wbApi: IWBAPI? by lazy {
        AppResourceHub.initWeiboApi()
    }

    override fun getLayoutId(): Int {
        // On devices reported as pad the orientation follows the sensor; this is set as a side
        // effect of supplying the layout id.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        return R.layout.activity_empty_content
    }

    override fun initViews() {
    }

    override fun initData4() {
        // Without an API instance no authorization can start, so the failure toast is shown and
        // the screen closes.
        if (wbApi == null) {
            WelderexLogApi.nLog("signInWithSinaWeibo init failed()")
            WelderexAppUiApi.showToast(R.string.qq_auth_failed)
            finish()
            return
        }
        wbApi?.authorize(this, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken?) {
                val accessToken = token?.accessToken
                // A missing uid becomes an empty string, which still goes into the profile URL and
                // the fallback callbacks.
                val uid = token?.uid ?: ""
                if (accessToken.isNullOrEmpty()) {
                    WelderexLogApi.eLog("signInWithSinaWeibo failed: accessToken is null")
                    WelderexAppUiApi.showToast("signInWithSinaWeibo failed accessToken is null")
                    finish()
                    return
                }
                launch(Dispatchers.Main) {
                    WelderexLogApi.nLog("signInWithSinaWeibo auth onSuccess()\uff1aisSessionValid=${token?.isSessionValid}")
                    // A token can carry an access token and still be invalid; such a result closes
                    // the screen without a toast or callback.
                    if (token?.isSessionValid != true) {
                        finish()
                        return@launch
                    }
                    WelderexAppUiApi.showToast(R.string.qq_auth_success)
                    // The profile request runs off the main thread, and the coroutine resumes on
                    // Main with its string result or null.
                    val userInfo = withContext(Dispatchers.IO) {
                        val requestUrl = String.format(userInfoUrlFormat, accessToken, uid)
                        WelderexAppRequestApi.request(requestUrl, false, false)
                    }
                    // If no profile text comes back, sign-in still proceeds with the token uid
                    // alone and no nickname or avatar.
                    if (userInfo.isNullOrEmpty()) {
                        AccountSignInHelper.signInCallback?.invoke(uid, null, null, null)
                        finish()
                    } else {
                        WelderexLogApi.error(getLogTag(), "userInfo: $userInfo")
                        if (!TextUtils.isEmpty(userInfo)) {
                            try {
                                val info = JSONObject(userInfo)
                                val nickname = info.optString("name")
                                val headUrl = info.optString("profile_image_url")
                                // The open id comes from the profile's idstr, not the token uid;
                                // an absent field yields an empty string from optString.
                                val openId = info.optString("idstr")
                                AccountSignInHelper.signInCallback?.invoke(openId, null, nickname, headUrl)
                            } catch (e: JSONException) {
                                WelderexLogApi.exception(getLogTag(), e)
                                AccountSignInHelper.signInCallback?.invoke(uid, null, null, null)
                            }
                            finish()
                        }
                    }
                }
            }

            override fun onCancel() {
                WelderexLogApi.nLog("signInWithSinaWeibo cancel()")
                WelderexAppUiApi.showToast(R.string.login_cancle)
                finish()
            }

            override fun onError(e: UiError?) {
                WelderexLogApi.nLog("signInWithSinaWeibo onFailure() errorMessage=${e?.errorMessage}")
                // The SDK's message is shown directly; it is null when no error object arrives.
                WelderexAppUiApi.showToast(e?.errorMessage)
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result back to the Weibo SDK so it can deliver the authorization outcome to
        // the listener above.
        wbApi?.authorizeCallback(this, requestCode, resultCode, data)
    }

    companion object {
        private val tag by lazy {"SinaWeiboActivity"}
    }
}
