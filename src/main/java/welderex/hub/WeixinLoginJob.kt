/*
 * Runs the WeChat login step as a suspend extension on a coroutine scope. It shows a loading
 * dialog, fetches WeChat user info for the code and state on the IO dispatcher and suspends until
 * the fetch returns. It then either starts the login with the nickname and avatar URL or shows the
 * returned message in a snackbar.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// Loads WeChat user info and finishes the WeChat login flow.
suspend fun CoroutineScope.weixinLoginJob(activity: WelderexOtherLoginActivity, code: String, state: String) {
    activity.showLoadingDialogById(R.string.loading)
    // Calling async and then await at once just moves the fetch onto IO; the rest of the function
    // continues on the caller's dispatcher.
    val accountWxLoginBean = async(Dispatchers.IO) {
        val api = LoginRepository.Companion
        api.fetchWxUserInfo(code, state)
    }.await()
    // Only state 1 counts as success; any other value dismisses the dialog and shows msg instead.
    if (accountWxLoginBean.state == 1) {
        // WeChat login succeeded
        activity.dismissLoadingDialog()
        WelderexOtherLoginActivity.startLogin(activity, 2, code, accountWxLoginBean.nickname, accountWxLoginBean.headimgurl)
        WelderexLogApi.nLog("handlerWeixinLogin weixin login success")
    } else {
        activity.dismissLoadingDialog()
        WelderexAppUiApi.Companion.showSnackbar(activity.window, accountWxLoginBean.msg)
    }
}
