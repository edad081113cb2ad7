/*
 * Shows a loading dialog, then fetches Wx user info for code and state on the IO dispatcher. The
 * dialog is closed either way. On state 1 it starts ThirdPartBindTask on the main dispatcher with
 * the returned nickname and headimgurl. Otherwise it shows repo.msg in a snackbar.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountWxLoginBean
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.WxLoginCoroutine(
    activity: WelderexUserInfoActivity,
    code: String,
    state: String
) {
    activity.showLoadingDialogById(R.string.loading)

    val repo = async(Dispatchers.IO) {
        LoginRepository.fetchWxUserInfo(code, state)
    }.await() as AccountWxLoginBean
    if (repo.state == 1) {
        activity.dismissLoadingDialog()
        // Launched in the activity as its scope and not awaited, so the success log below can run
        // before the bind task finishes.
        activity.launch(Dispatchers.Main) {
            ThirdPartBindTask(
                activity,
                repo.nickname,
                repo.headimgurl,
                2,
                code,
                false
            )
        }
        WelderexLogApi.uLog("user info wx logining success.")
    } else {
        activity.dismissLoadingDialog()
        WelderexAppUiApi.showSnackbar(activity.window, repo.msg)
    }
}
