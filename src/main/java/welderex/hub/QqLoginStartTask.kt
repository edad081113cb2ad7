package welderex.hub

import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

/**
 * 在 UI 线程发起 QQ 登录：监听器记到 OtherLoginState.qqListener，QQ 页面返回时由 onActivityResult 转给它。
 */
class QqLoginStartTask(
    private val activity: AppBaseActivity,
    private val tencentApi: QqApi
) : Runnable {
    override fun run() {
        try {
            val listener = OtherLoginState.OneKeyLoginHelper.QqLoginListener(activity, tencentApi)
            OtherLoginState.qqListener = listener
            tencentApi.login(activity, "all", listener)
        } catch (e: Exception) {
            WelderexLogApi.exception(OtherLoginState.logTag, e)
        }
    }
}
