/*
 * Sends a cancellation feedback request and reacts to its result on the confirmation dialog: on
 * success it notifies both listeners and dismisses the dialog, on failure it restores the dialog
 * and shows a message.
 */
package com.welderex.policy.ui

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.policy.listener.OnWelderexAccountCancellationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//注销流程
suspend fun AccountCancellationFlow(
    listener: OnWelderexAccountCancellationListener,
    dialog: UserAccountCancellationConfirmDialog
) {
    // Only the request runs on the IO dispatcher; the view updates below resume on the caller's
    // context, which must therefore be the main thread.
    val accountCancellationFlow = withContext(Dispatchers.IO) {
        CancellationFeedbackFlow(dialog)
    }
    // Any state other than 1 counts as failure, and an empty or null msg falls back to the
    // built-in failure text.
    if (accountCancellationFlow.state == 1) {
        listener.onAccountCancellation()
        dialog.listener?.onConfirmed()
        dialog.dismiss()
    } else {
        dialog.loadingLayout?.visibility = View.GONE
        dialog.isCancelable = true
        val msg = accountCancellationFlow.msg
        WelderexAppUiApi.showToast(
            if (msg.isNullOrEmpty()) dialog.getString(R.string.account_canclellation_failed) else msg
        )
    }
}

//注销反馈流程
private suspend fun CancellationFeedbackFlow(dialog: UserAccountCancellationConfirmDialog): AppBaseRequestBean {
    val name = dialog.getString(R.string.account_canclellation_name)
    val currentTimeMillis = WelderexAppEnvApi.servertime / 1000
    return WelderexAppRequestApi.feedback(name, currentTimeMillis)
}
