package welderex.hub

import android.content.Intent
import com.welderex.framework.base.AppBaseActivity

/**
 * 第三方账号登录入口（用户信息页绑定第三方账号用），实现都在 OtherLoginState
 */
object SignInHelper {
    val wxAppId: String get() = OtherLoginState.wxAppId ?: ""

    /** 微信授权结果：openId、accessToken、语言、国家码 */
    var weiXinLoginCallBack: ((String?, String?, String?, String?) -> Unit)?
        get() = OtherLoginState.signInCallback
        set(value) {
            OtherLoginState.signInCallback = value
        }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        OtherLoginState.signInActions.onActivityResult(requestCode, resultCode, data)

    fun signInWithWeChat(activity: AppBaseActivity?) = OtherLoginState.signInActions.signInWithWeixin(activity)

    fun signInWithQQ(activity: AppBaseActivity?) = OtherLoginState.signInActions.signInWithQQ(activity)

    fun signInWithHuaweiId(activity: AppBaseActivity?) = OtherLoginState.signInActions.signInWithHuawei2(activity)

    fun signInWithHonorId(activity: AppBaseActivity?) = OtherLoginState.signInActions.signInWithHonor(activity)
}
