/*
 * Receives the pre-login token result for one-tap sign-in. It logs the outcome and writes false or
 * true into the given flag through AccountSignInHelper.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PreLoginResultListener

/**
 * 获取一键登录 token 时的监听器
 */
class LoginPreloadListener(private val resultSink: ConfigFlag<Boolean>) : PreLoginResultListener {

    /**
     * 获取登录token失败的回调
     */
    override fun onTokenFailed(data0: String?, data1: String?) {
        WelderexLogApi.eLog("${AccountSignInHelper.tag}->accelerateLoginPage->onTokenFailed() data0=$data0 data1=$data1")
        // The failure path has no try block, so an exception thrown here reaches the caller.
        AccountSignInHelper.SignInActions.setShanYanPreIntStatus(resultSink, false)
    }

    /**
     * 获取token成功的回调
     */
    override fun onTokenSuccess(token: String?) {
        // On the success path, exceptions from logging or storing the status are caught and logged
        // instead of being thrown to the caller.
        try {
            WelderexLogApi.nLog("${AccountSignInHelper.tag}->accelerateLoginPage->onTokenSuccess()")
            AccountSignInHelper.SignInActions.setShanYanPreIntStatus(resultSink, true)
        } catch (e: Exception) {
            WelderexLogApi.exception(AccountSignInHelper.tag, e)
        }
    }
}
