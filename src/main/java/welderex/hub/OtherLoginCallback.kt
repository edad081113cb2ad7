/*
 * Starts a third-party login on the given activity, picking a fixed integer code from the provider
 * type. loginId, uamLoginResult and deviceId are passed on, but appId is not. A null type or an
 * unlisted one matches no branch, so nothing starts.
 */
package welderex.hub

import com.welderex.account.ui.WelderexOtherLoginActivity

/**
 * Callback for other type login
 */
class OtherLoginCallback(private val type: String?,
                         private val activity: WelderexOtherLoginActivity): (String?, String?, String?, String?) -> Unit {

    override fun invoke(loginId: String?, appId: String?, deviceId: String?, uamLoginResult: String?) {
        when(type) {
            "weibo" -> {//新浪微博
                // The codes differ per provider: 1 here, 0 for qq, 3 for huawei and 7 for the last
                // branch.
                WelderexOtherLoginActivity.startLogin(activity, 1, loginId, uamLoginResult, deviceId)
            }
            "qq" -> {
                WelderexOtherLoginActivity.startLogin(activity, 0, loginId, uamLoginResult, deviceId)
            }
            "wechat" -> {
                // no action for wechat
            }
            "huawei" -> {
                WelderexOtherLoginActivity.startLogin(activity, 3, loginId, uamLoginResult, deviceId)
            }
            " honor" -> {
                WelderexOtherLoginActivity.startLogin(activity, 7, loginId, uamLoginResult, deviceId)
            }
        }
    }

}
