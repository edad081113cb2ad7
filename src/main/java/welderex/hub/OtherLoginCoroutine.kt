/*
 * Fetches user info on the IO dispatcher and suspends until it arrives. It then closes the loading
 * dialog and finishes the activity with a true result.
 */
package welderex.hub

import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.OtherLoginCoroutine(activity: WelderexOtherLoginActivity) {
    val repo = async(Dispatchers.IO) {
        LoginRepository.fetchUserInfo()
    }.await() as AppBaseRequestBean
    if (repo.state == 1) {
        activity.dismissLoadingDialog()
        activity.finishWithResult(true)
    } else {
        activity.dismissLoadingDialog()
        activity.finishWithResult(true)
    }
}
