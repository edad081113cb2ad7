package welderex.hub

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * 一键登录页“切换手机号登录”：关闭一键登录页，打开应用自己的手机号登录页。
 */
class SwitchMobileLoginClickListener(
    private val context: Activity,
    private val pageTitle: String?,
    private val defaultUserId: String?,
    private val nextIntent: Intent?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OtherLoginState.signInActions.retrySignInWithWelderex(context, pageTitle, defaultUserId, nextIntent)
    }
}
