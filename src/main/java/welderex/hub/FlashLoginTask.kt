package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity

/**
 * 闪验登录（工作线程执行）：用闪验手机号与票据登录；成功后提示并打开后续页面、关闭登录页，
 * 失败时提示服务端信息。
 */
class FlashLoginTask(private val view: LoginChannelView) : () -> Unit {
    override fun invoke() {
        val params = LoginParamsBuilder(
            -1, null, null, null, null, null, null, null, view.flashmob, view.flashticket
        )
        val result = LoginRepository.loginWithParams(params, view.flashmob, null, null)
        val activity = view.context as? Activity ?: return
        activity.runOnUiThread {
            (activity as? AppBaseActivity)?.dismissLoadingDialog()
            if (result.state == 1) {
                WelderexAppUiApi.showToast(R.string.login_success)
                view.nextIntent?.let { activity.startActivity(it) }
                activity.finish()
            } else {
                WelderexAppUiApi.showSnackbar(activity.window, result.msg)
            }
        }
    }
}
