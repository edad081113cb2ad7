/*
 * Sends user feedback from the feedback screen: it shows a loading dialog and posts the text on
 * the IO dispatcher. On success it clears the input and reloads messages; otherwise it shows an
 * error toast.
 */
package welderex.hub

import android.text.Editable
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.policy.ui.FeedbackMessagesLoader
import com.welderex.policy.ui.UserFeedBackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.submitFeedback(executor: UserFeedBackActivity, myEditText: Editable) {
    val msg = executor.getString(R.string.feedback_msg_sending)
    executor.showLoadingDialog(msg, true)
    // The text and last update time are sent off the main thread; await suspends until the reply
    // arrives.
    val deferred = async(Dispatchers.IO) { WelderexAppRequestApi.feedback(myEditText.toString(), WelderexAppFeedbackApi.findLastUpdateTime()) }
    val result: AppBaseRequestBean = deferred.await()
    executor.dismissLoadingDialog()
    if (result.state == 1) {
        executor.binding.inputEdit.setText("")
        // The message reload runs in the activity's scope and is not awaited, so
        // updateMessageState below may run before it finishes.
        executor.launch(Dispatchers.Main) {
            com.welderex.policy.ui.FeedbackMessagesLoader(executor).load()
        }
        WelderexAppFeedbackApi.updateMessageState()
    } else {
        // Any state other than 1 lands here; the server's msg is preferred, and the fallback
        // string is used when it is null or empty.
        WelderexAppUiApi
            .showToast(if (result.msg.isNullOrEmpty()) executor.getString(R.string.feedback_msg_send_failed) else result.msg)
    }
}
