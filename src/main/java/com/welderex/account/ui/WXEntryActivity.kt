/*
 * Receives WeChat SDK callbacks for sign-in, message sharing and mini-program launches, and relays
 * each outcome to the rest of the app as a broadcast limited to this package. The SDK delivers the
 * intent to initViews or onNewIntent, which hand it to handleIntent with this activity as handler.
 * onResp then runs a main-thread coroutine that branches on response type and error code. For a
 * successful sign-in, it exchanges the authorization code for an access token on the IO dispatcher
 * before broadcasting. After handling a non-null response, it shows any collected message as a
 * toast and finishes the activity.
 */
package com.welderex.account.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountWeiXinLoginEvent
import com.welderex.account.repo.network.pojo.AccountWxLoginBean
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import welderex.hub.AccountRequests
import welderex.hub.AccountSignInHelper
import welderex.hub.AppResourceHub
import welderex.hub.ConfigFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 微信回调处理
 */
class WXEntryActivity: AppBaseActivity(), IWXAPIEventHandler {
    /**
     * Created on first use by the resource hub and may be null; then initViews finishes at once
     * and onNewIntent ignores the intent.
     */
    private val wxApi by lazy {
        AppResourceHub.initWechatApi()
    }

    /**
     * Requests sent from WeChat to the app are ignored; only responses are acted on.
     */
    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp?) {
        // A null response is dropped without finishing the activity.
        if (baseResp == null) {
            return
        }
        // Runs on the main thread because getString, toasts and finish follow; only the token
        // request inside is moved to IO.
        launch(Dispatchers.Main) {
            // Set only by branches that need user feedback; it stays null for a cancelled sign-in,
            // for unmatched codes and for mini-program returns, so no toast appears.
            var resultMsg: String? = null
            when (baseResp.type) {
                // Error codes other than denied, cancelled and OK match no branch, so nothing is
                // broadcast for them.
                ConstantsAPI.COMMAND_SENDAUTH -> when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERR_AUTH_DENIED.")
                        resultMsg = getString(R.string.wx_bind_failed)
                        // 终止登录流程
                        val eventIntent = Intent(String.format("%s.wx.event.receiver", AppBaseApplication.instance.packageName))
                        // The action is the package name plus ".wx.event.receiver", e.g. package p
                        // gives p.wx.event.receiver; setPackage keeps delivery inside this app.
                        // With no extras, the receiver gets only the stop signal.
                        eventIntent.setPackage(AppBaseApplication.instance.packageName)
                        AppBaseApplication.instance.sendBroadcast(eventIntent)
                    }
                    // Cancelling sends the same empty broadcast as denial but shows no toast.
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERR_USER_CANCEL.")
                        val eventIntent = Intent(String.format("%s.wx.event.receiver", AppBaseApplication.instance.packageName))
                        eventIntent.setPackage(AppBaseApplication.instance.packageName)
                        AppBaseApplication.instance.sendBroadcast(eventIntent)
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        WelderexLogApi.nLog("wx onResp ERR_OK cancle.")
                        // For COMMAND_SENDAUTH the response is read as SendAuth.Resp to get the
                        // one-time authorization code.
                        val resp = baseResp as SendAuth.Resp
                        val code = resp.code
                        WelderexLogApi.error(logTag, "code: $code")
                        // 获取 accessToken
                        val wxLoginBean: AccountWxLoginBean = async(Dispatchers.IO) {
                            // App id and secret come from the shared sign-in actions. Each path
                            // through the try resolves to a bean: state 1 on success, otherwise
                            // -17 with the no-network text.
                            val appId = AccountSignInHelper.signInActions.wxAppId
                            val appSecret = AccountSignInHelper.signInActions.wxAppSecret
                            try {
                                // WeChat OAuth code-for-token exchange, with app id, secret and
                                // code passed as query parameters.
                                val url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=$appId&secret=$appSecret&code=$code&grant_type=authorization_code"
                                // The secret is masked before logging, e.g. secret=abc is logged
                                // as secret=***.
                                WelderexLogApi.error(AccountRequests.tag, "accessToken url: " + url.replace("secret=$appSecret", "secret=***"))
                                val jsonStr = WelderexAppRequestApi.stringRequest(url, null, false)
                                var tokenBean: AccountWxLoginBean? = null
                                // A null or empty body skips parsing and falls through to the -17
                                // result at the end.
                                if (!jsonStr.isNullOrEmpty()) {
                                    // Parse failures are caught and logged, leaving tokenBean
                                    // null.
                                    val result = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(AccountWxLoginBean::class.java).nullSafe().fromJson(jsonStr)
                                    }
                                    result.exceptionOrNull()?.let {
                                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$jsonStr type=${AccountWxLoginBean::class.java}")
                                    }
                                    tokenBean = result.getOrNull()
                                }
                                if (tokenBean != null) {
                                    // A parsed reply counts as success only if it carries a
                                    // unionid; a reply without one becomes a -17 bean.
                                    if (!tokenBean.unionid.isNullOrEmpty()) {
                                        tokenBean.state = 1
                                        return@async tokenBean
                                    }
                                    return@async AccountWxLoginBean().apply {
                                        state = -17
                                        msg = AppBaseApplication.instance.getString(R.string.no_network)
                                    }
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(AccountRequests.tag, e)
                            }
                            // Reached when the body was empty, did not parse, or an exception was
                            // thrown inside the try.
                            AccountWxLoginBean().apply {
                                state = -17
                                msg = AppBaseApplication.instance.getString(R.string.no_network)
                            }
                        }.await()
                        // On success, the openid is saved under "0063" (an empty string if
                        // missing). Then a broadcast carrying the unionid and access token as a
                        // login event goes out.
                        if (wxLoginBean.state == 1) {
                            WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERROR_CODE_SUCCESS ERROR_CODE_SUCCESS.")
                            val eventIntent = Intent(String.format("%s.wx.event.receiver", AppBaseApplication.instance.packageName))
                            eventIntent.setPackage(AppBaseApplication.instance.packageName)
                            eventIntent.putExtra("wx_login_event", AccountWeiXinLoginEvent(
                                    wxLoginBean.unionid,
                                    wxLoginBean.access_token))
                            ConfigFlag.instance.put("0063", wxLoginBean.openid ?: "")
                            AppBaseApplication.instance.sendBroadcast(eventIntent)
                        } else {
                            WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERROR_CODE_SUCCESS accessToken failed.")
                            // This message, the no-network text from the block, is toasted after
                            // the when.
                            resultMsg = wxLoginBean.msg
                            // 终止登录流程
                            val eventIntent = Intent(String.format("%s.wx.event.receiver", AppBaseApplication.instance.packageName))
                            eventIntent.setPackage(AppBaseApplication.instance.packageName)
                            AppBaseApplication.instance.sendBroadcast(eventIntent)
                        }
                    }
                }
                // Each share result maps to its own toast; only success also broadcasts, with
                // wx_share_event set to true.
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                    when (baseResp.errCode) {
                        BaseResp.ErrCode.ERR_AUTH_DENIED -> resultMsg = getString(R.string.share_fail)
                        BaseResp.ErrCode.ERR_USER_CANCEL -> resultMsg = getString(R.string.share_cancle)
                        BaseResp.ErrCode.ERR_OK -> {
                            resultMsg = getString(R.string.share_success)
                            val eventIntent = Intent(String.format("%s.wx.event.receiver", AppBaseApplication.instance.packageName))
                            eventIntent.putExtra("wx_share_event", true)
                            eventIntent.setPackage(AppBaseApplication.instance.packageName)
                            AppBaseApplication.instance.sendBroadcast(eventIntent)
                        }
                    }
                }
                // A mini-program return is forwarded only when it carries a non-empty extMsg, on a
                // separate ".mini.pro.resp.receiver" action; no toast is shown.
                ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                    try {
                        // The as? cast gives null for other response classes, so nothing is sent.
                        val wxLaunchResp = baseResp as? WXLaunchMiniProgram.Resp
                        val extMsg = wxLaunchResp?.extMsg
                        if (extMsg?.isNotEmpty() == true) {
                            val miniProRespEventIntent = Intent(String.format("%s.mini.pro.resp.receiver", AppBaseApplication.instance.packageName))
                            miniProRespEventIntent.putExtra("mini_pro_resp_event", extMsg)
                            miniProRespEventIntent.setPackage(AppBaseApplication.instance.packageName)
                            AppBaseApplication.instance.sendBroadcast(miniProRespEventIntent)
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                    }
                }
            }
            // Null or empty messages are skipped, so cancellations and mini-program returns close
            // silently.
            if (!resultMsg.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(resultMsg)
            }
            // The activity only relays results, so it closes after every handled response.
            finish()
        }
    }

    override fun getLayoutId(): Int {
        // Orientation is unlocked only where pad support is reported; the returned layout just
        // hosts the activity while the intent is handled.
        if (WelderexAppEnvApi.isSupportPad()) {
            // 跟随传感器旋转
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        return R.layout.activity_empty_content
    }

    /**
     * If the SDK accepts the launching intent, the activity waits for onResp to finish it;
     * otherwise it closes at once. An exception is logged and leaves the activity open.
     */
    override fun initViews() {
        try {
            if (wxApi?.handleIntent(intent, this) == true) {
                return
            }
            finish()
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current for the reused instance before the SDK sees the new
        // intent. Unlike initViews, a rejected intent does not finish the activity.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * No data loading is needed; all work is driven by SDK callbacks.
     */
    override fun initData4() {
    }
}
