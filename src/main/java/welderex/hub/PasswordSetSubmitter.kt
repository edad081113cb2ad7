package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 设置密码：请求在 IO 线程，成功提示后关闭页面，失败以 snackbar 显示服务端提示（无网络时为无网络提示）
 */
suspend fun PasswordSetSubmitter(activity: WelderexSetPasswordActivity, password: String) {
    activity.showLoadingDialogById(R.string.loading)
    val json = withContext(Dispatchers.IO) {
        RequestHub.requestData("passport.", "updatepwd.php?", PasswordCdataFiller("", password))
    }
    val reply = json?.let { runCatching { JSONObject(it) }.getOrNull() }
    activity.dismissLoadingDialog()
    if (reply?.optInt("state") == 1) {
        // 本地账号记为已设密码（退出登录时据此不再跳转设置密码页）
        WelderexAppAccountApi.getLoginUserInfo()?.let { it.haspwd = AppAccountInfo.ACCOUNT_HAS_PASSWORD; WelderexAppAccountApi.saveUserInfo(it) }
        WelderexAppUiApi.showToast(activity.getString(R.string.account_modify_password_success))
        activity.finish()
    } else {
        WelderexAppUiApi.showSnackbar(activity.window, reply?.optString("msg")?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.hub_prompt_no_network))
    }
}
