/*
 * Fetches the user's info on the IO dispatcher and reports the outcome on the given activity:
 * either way it closes the loading dialog and shows a snackbar, and only on success it refreshes
 * the binding texts.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class BindUserInfoTask(private val activity: WelderexUserInfoActivity) {

    suspend fun run(scope: CoroutineScope) {
        val resultDeferred = scope.async(Dispatchers.IO) {
            LoginRepository.fetchUserInfo()
        }

        val result = resultDeferred.await()

        // State 1 counts as success; any other value shows the result's own message instead of the
        // success string.
        when (result.state) {
            1 -> {
                activity.dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    activity.getString(R.string.bind_userinfo_success)
                )
                activity.refreshBindingTexts()
            }

            else -> {
                activity.dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    result.msg
                )
            }
        }
    }
}
