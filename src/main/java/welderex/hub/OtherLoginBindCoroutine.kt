/*
 * Runs a third-party sign-in by open ID on the IO dispatcher while a loading dialog shows, then
 * branches on the returned state. State 1 stores a preference, fills the saved profile's missing
 * nickname and icon from the third-party values, and launches OtherLoginCoroutine on the main
 * dispatcher. State 4 on an AccountLoginBean keeps the authorisation details in OtherLoginState
 * and moves to mobile binding. A stored flag chooses between the one-key flow and the Welderex
 * binding flow. Any other result shows the bean's message.
 */
package welderex.hub

import welderex.hub.OtherLoginState as SignInActions
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.otherLoginBindCoroutine(
    activity: WelderexOtherLoginActivity,
    nickName: String?,
    photoUrl: String?,
    accountType: Int,
    openId: String?
) {
    activity.showLoadingDialogById(R.string.logining)
    // The coroutine suspends here until the IO call returns, so the state checks below always see
    // the finished result.
    val bean = async(Dispatchers.IO) {
        LoginRepository.loginAccountShort(null, null, null, null, openId, accountType, null)
    }.await()

    when {
        bean.state == 1 -> {
            PreferenceDelegate.put("0019", 3)
            activity.dismissLoadingDialog()
            val userInfo = WelderexAppAccountApi.getLoginUserInfo()
            // Only empty profile fields are filled, so an existing nickname or icon is never
            // overwritten; with no logged-in user info nothing is set.
            if (!nickName.isNullOrEmpty() && userInfo?.nickname.isNullOrEmpty()) {
                userInfo?.nickname = nickName
            }
            if (!photoUrl.isNullOrEmpty() && userInfo?.iconUrl.isNullOrEmpty()) {
                userInfo?.iconUrl = photoUrl
            }
            WelderexAppAccountApi.saveUserInfo(userInfo)

            activity.launch(Dispatchers.Main) {
                OtherLoginCoroutine(activity)
            }
        }
        // This is checked only after state 1 fails, so a state-4 bean of another type falls
        // through to the error branch.
        bean is AccountLoginBean && bean.state == 4 -> {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window,R.string.thirdpard_auth_success)

            //第三方授权成功但未绑定手机：保存授权信息，然后进入绑定手机流程
            SignInActions.accountType = accountType
            SignInActions.openId = openId
            SignInActions.accountName = nickName
            SignInActions.accountIcon = photoUrl
            val nextAction = activity.nextIntent
            // This is true unless the activity was opened from Welderex auth.
            SignInActions.loginInProgress = !activity.isFromWelderexAuth
            // Reads preference key 0018, which is false when it has never been set.
            val oneKeyLoginPreIntStatus: Boolean by PreferenceDelegate("0018", false)
            WelderexLogApi.debug(
                SignInActions.tag,
                "bindMobileAfterOtherAuth() oneKeyLoginPreIntStatus=$oneKeyLoginPreIntStatus isOneKeyLoginAuthPage=${SignInActions.loginInProgress}"
            )
            if (oneKeyLoginPreIntStatus) {
                activity.finish()
                WelderexLogApi.nLog(
                    "bindMobileWithAliyun accountType=${SignInActions.accountType} openId=${SignInActions.openId} displayName=${SignInActions.accountName} photoUrl=${SignInActions.accountIcon}"
                )
                // 绑定手机模式：先收起已打开页面上的其他登录方式，再以 mobileBinding 打开一键登录页
                SignInActions.signInActions.setOtherLoginVisible(null, false)
                SignInActions.signInActions.signInWithShanYan(activity, null, null, nextAction, true)
            } else {
                // Here binding starts before the activity finishes, while the one-key branch
                // finishes the activity first.
                SignInActions.signInActions.bindMobileWithWelderex(activity, nextAction)
                activity.finish()
            }
        }
        else -> {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window, bean.msg)
        }
    }

}
