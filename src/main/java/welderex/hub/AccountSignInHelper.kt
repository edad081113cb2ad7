package welderex.hub

import android.app.Activity
import android.content.Intent
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * 账号登录入口：一键登录（闪验）、账号登录页与第三方登录的状态，状态本身保存在 OtherLoginState。
 */
object AccountSignInHelper {

    val tag: String get() = OtherLoginState.logTag

    /** 第三方登录配置与操作（微信 appId/appSecret 等） */
    @JvmStatic
    val signInActions: OtherLoginState get() = OtherLoginState

    /** 一键登录 SDK */
    @JvmStatic
    var authHelper: PhoneNumberAuthHelper?
        get() = OtherLoginState.authHelper
        set(value) {
            OtherLoginState.authHelper = value
        }

    /** 第三方登录结果：openId、uid、头像、昵称 */
    @JvmStatic
    var signInCallback: ((String?, String?, String?, String?) -> Unit)?
        get() = OtherLoginState.signInCallback
        set(value) {
            OtherLoginState.signInCallback = value
        }

    /** 调试时打开一键登录 SDK 的日志 */
    val loggerEnable: Boolean by ConfigFlag("0050", false)

    /** 本次登录页以游客模式打开（可跳过登录） */
    @JvmStatic
    var isPasserby: Boolean = false

    /** 登录页显示“游客模式”入口 */
    val oneKeyPending: Boolean get() = isPasserby

    /** 一键登录环境检测通过 */
    @JvmStatic
    var isEnvAvailable: Boolean = false

    /** 一键登录页正在显示 */
    @JvmStatic
    var isOneKeyLoginShowing: Boolean
        get() = OtherLoginState.loginInProgress
        set(value) {
            OtherLoginState.loginInProgress = value
        }

    /** 打开一键登录页；没有 Activity 时改为打开账号登录页 */
    @JvmStatic
    fun openOneKeyLoginPage(context: Activity?, pageTitle: String?, defaultUserId: String?, nextIntent: Intent?, mobileBinding: Boolean) {
        if (context == null) {
            isOneKeyLoginShowing = false
            openLoginPage(null, pageTitle, defaultUserId, nextIntent)
            return
        }
        OtherLoginState.signInActions.showShanYanLoginPage(context, pageTitle, defaultUserId, nextIntent, mobileBinding)
    }

    /** 打开账号登录页（已登录时打开用户中心） */
    @JvmStatic
    fun openLoginPage(context: Activity?, pageTitle: String?, defaultUserId: String?, nextIntent: Intent?) {
        OtherLoginState.signInActions.signInWithWelderex2(context, pageTitle, defaultUserId, nextIntent, null, null)
    }

    object SignInActions {
        @JvmField
        val LOG_TAG: String = "AccountSignInHelper"

        /** 保存一键登录预取号（环境检测）结果 */
        @JvmStatic
        fun setShanYanPreIntStatus(status: ConfigFlag<Boolean>, value: Boolean) {
            isEnvAvailable = value
            ConfigFlag.write(status.key, value)
        }

        /** 关闭一键登录页并清除其状态 */
        @JvmStatic
        fun resetLoginState() = OtherLoginState.signInActions.resetLoginState()
    }
}
