/*
 * Shows a loading dialog, then suspends until the bind request finishes on the IO dispatcher and
 * branches on the response state. On success, account type 4 finishes at once. Other types first
 * copy the activity's name and icon into the stored login user, then launch a second step on the
 * main dispatcher. Any other state closes the dialog and shows the server message.
 */
package welderex.hub

import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Binds the mobile number on the IO dispatcher. Account type 4 finishes the binding directly,
 * other types fill in a missing nickname and icon before continuing on the main dispatcher.
 */
suspend fun WelderexBindMobileActivity.BindMobileCoroutine(
    scope: CoroutineScope, activity: WelderexBindMobileActivity,
    mobile: String, vcode: String
) {
    activity.showLoadingDialogById(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.phone_binding)
    // async followed right away by await makes this call wait for the request, so the branches
    // below always see the finished response.
    val response = scope.async(Dispatchers.IO) {
        BindMobileRequestCoroutine(activity, mobile, vcode)
    }.await()
    activity.apply {
        if (response.state == 1) {
            if (accountType == 4) {
                WelderexBindMobileActivity.onBindSuccess(this)
            } else {
                val username = accountName
                val userIconUrl = accountIcon
                WelderexAppAccountApi.apply {
                    val userInfo = getLoginUserInfo()
                    // Only blank fields are filled. A stored nickname "Ann" stays "Ann" even when
                    // accountName is "Bob". If there is no login user, both assignments are
                    // skipped and null is passed to saveUserInfo.
                    if (!username.isNullOrEmpty() && userInfo?.nickname.isNullOrEmpty()) {
                        userInfo?.nickname = username
                    }
                    if (!userIconUrl.isNullOrEmpty() && userInfo?.iconUrl.isNullOrEmpty()) {
                        userInfo?.iconUrl = userIconUrl
                    }
                    saveUserInfo(userInfo)
                }
                activity.launch(Dispatchers.Main) {
                    BindMobileCoroutine2(activity, mobile, vcode).invoke()
                }
            }
        } else {
            // On failure the dialog is closed here, because no later step runs to close it.
            dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(window, response.msg)
        }
    }
}
