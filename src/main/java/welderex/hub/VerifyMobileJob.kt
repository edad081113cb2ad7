/*
 * Checks a mobile number and verification code from the unbind screen. It shows a loading dialog
 * and runs the request on the IO dispatcher. When the state is 1, it opens the bind-mobile screen
 * and closes the current one; otherwise it shows the reply message in a snackbar.
 */
package welderex.hub

import android.content.Intent

import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.account.ui.WelderexUnBindMobileActivity
import com.welderex.framework.api.WelderexAppUiApi

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class VerifyMobileJob(
    private val scope: CoroutineScope,
    private val activity: WelderexUnBindMobileActivity,
    private val mobile: String,
    private val verifyCode: String
) {

    suspend fun run() {
        activity.showLoadingDialogById(R.string.verify_mobile)
        // Because await follows async at once, this behaves as one suspending call moved off the
        // main thread.
        val result = scope.async(Dispatchers.IO) {
            val request = VerifyMobileRequest(mobile, verifyCode)
            request.run()
        }.await()
        // VerifyMobileRequest.run reports success as state 1, so every other state, including the
        // -17 failure fallback, takes the snackbar branch.
        when (result.state) {
            1 -> {
                activity.dismissLoadingDialog()
                val bindActivity = Intent(activity, WelderexBindMobileActivity::class.java)
                activity.startActivityForResult(bindActivity, 10001)
                activity.finish()
            }

            else -> {
                activity.dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(activity.window, result.msg)
            }
        }
    }
}
