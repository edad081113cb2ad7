/*
 * Uploads a new user name and reports the outcome on the activity. A loading dialog appears first.
 * The profile update runs on Dispatchers.IO and is awaited, and the dialog is dismissed in both
 * outcomes. State 1 shows a success snackbar, sets RESULT_OK and finishes the activity, while any
 * other state shows the response message.
 */
package welderex.hub

import android.app.Activity.RESULT_OK
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSetUserNameActivity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SetUserNameJob(
    private val activity: WelderexSetUserNameActivity,
    private val name: String
) {

    suspend fun run() = coroutineScope {
        activity.showLoadingDialogById(R.string.register_upload_name)
        val deferred = async(Dispatchers.IO) {
            LoginRepository.updateUserBasicProfile(name, null, null, 0)
        }
        val response = deferred.await()
        if (response.state == 1) {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(
                activity.window,
                R.string.register_name_success
            )
            activity.setResult(RESULT_OK)
            activity.finish()
        } else {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(
                activity.window,
                response.msg
            )
        }
    }

}
