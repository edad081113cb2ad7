/*
 * Refreshes the user center screen. It shows a loading dialog, fetches user info on the IO
 * dispatcher and always dismisses the dialog; only when state is 1 does it reload the nickname,
 * icon and info views.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexUserCenterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UserInfoLoader(
    private val activity: WelderexUserCenterActivity,
) {
    suspend fun load() = coroutineScope {
        activity.showLoadingDialogById(R.string.update_user_info)
        // The code awaits right after async, so the activity calls below run back in the caller's
        // context, not on IO.
        val request = async(Dispatchers.IO) { LoginRepository.fetchUserInfo() }
        val response = request.await()
        if (response.state == 1) {
            activity.dismissLoadingDialog()
            activity.loadUserNickname()
            activity.loadUserIcon()
            activity.refreshUserInfoViews()
        } else {
            activity.dismissLoadingDialog()
        }
    }
}
