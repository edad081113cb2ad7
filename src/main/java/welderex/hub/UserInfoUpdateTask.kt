/*
 * Refreshes the user info shown in the activity. It shows a loading dialog and fetches the info on
 * Dispatchers.IO. It always dismisses the dialog, and it refreshes the account and binding texts
 * only when the returned state is 1.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class UserInfoUpdateTask(private val activity: WelderexUserInfoActivity) {

    suspend fun CoroutineScope.execute() {
        activity.showLoadingDialogById(R.string.update_user_info)
        // The async runs in the receiver scope, so it is cancelled with that scope. The dialog and
        // refresh calls stay in the caller's context.
        val updateUserInfoBean = async(Dispatchers.IO) {
            LoginRepository.fetchUserInfo()
        }.await() as AppBaseRequestBean
        if (updateUserInfoBean.state == 1) {
            activity.dismissLoadingDialog()
            activity.refreshAccountFields()
            activity.refreshBindingTexts()
        } else {
            activity.dismissLoadingDialog()
        }
    }
}
