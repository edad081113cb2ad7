/*
 * Receives the result of a PhoneNumberAuthHelper token request, logs it, and stores success or
 * failure in loginResult through setShanYanPreIntStatus. On both paths it then unregisters itself
 * from the helper held in helperRef.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

class AuthTokenListener(private val helperRef: ValueHolder3<PhoneNumberAuthHelper>, private val loginResult: ConfigFlag<Boolean>) : TokenResultListener {
    override fun onTokenSuccess(s: String?) {
        val holder = helperRef
        // The inner try logs parse or status errors; the outer finally still unregisters the
        // listener when that logging itself fails.
        try {
            try {
                val ret = TokenRet.fromJson(s)

                WelderexLogApi.nLog(AccountSignInHelper.SignInActions.LOG_TAG + "->onTokenSuccess() code=" + ret.code + " msg=" + ret.msg)

                // Only code 600024 sets the status to true; any other code reaching onTokenSuccess
                // is logged and leaves loginResult unchanged.
                if ("600024" == ret.code) {
                    AccountSignInHelper.SignInActions.setShanYanPreIntStatus(loginResult, true)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AccountSignInHelper.SignInActions.LOG_TAG, e)
            }
        } finally {
            // If the holder holds no helper, ?. skips the unregister call.
            holder.value?.setAuthListener(null)
        }
    }

    override fun onTokenFailed(s: String?) {
        WelderexLogApi.eLog(AccountSignInHelper.SignInActions.LOG_TAG + "->onTokenFailed() data=" + s)
        AccountSignInHelper.SignInActions.setShanYanPreIntStatus(loginResult, false)
        helperRef.value?.setAuthListener(null)
    }
}
