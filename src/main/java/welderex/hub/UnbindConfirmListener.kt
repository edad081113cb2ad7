/*
 * Handles a click on a dialog by closing it and opening a second dialog that confirms removing a
 * linked account of the given type. The message is chosen by accountType and formatted with
 * orgAcc; confirming passes the activity, type and extras to DialogClickListener, while cancel
 * only closes the dialog.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppStringApi

class UnbindConfirmListener (val activity: WelderexUserInfoActivity, val accountType: Int, val orgAcc: String, val extraOne: String?, val extraTwo: String?, val extraThree: String?): DialogInterface.OnClickListener{

    /**
     * Shows the confirmation dialog for unbinding the already bound account of [accountType].
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = activity
        dialog?.dismiss()
        // unbind account
        var message = ""
        // Only types 0, 1, 2, 3 and 7 have a message; any other type leaves it empty and the
        // dialog still opens.
        when (accountType) {
            0 -> message = activity.getString(R.string.has_bind_qq_account_commit, orgAcc)
            1 -> message = activity.getString(R.string.has_bind_weibo_account_commit, orgAcc)
            2 -> message = activity.getString(R.string.has_bind_weixin_account_commit, orgAcc)
            3 -> message = activity.getString(R.string.has_bind_huawei_account_commit, orgAcc)
            7 -> message = activity.getString(R.string.has_bind_honor_account_commit, orgAcc)
        }
        // Null extras reach DialogClickListener as empty strings.
        val builder = AlertDialog.Builder(activity)
            .setMessage(WelderexAppStringApi.text2Html(message))
            .setPositiveButton(R.string.unbind_account_confirm,
                DialogClickListener(activity, accountType, extraOne.orEmpty(), extraTwo.orEmpty(), extraThree.orEmpty())
            )
            .setNegativeButton(R.string.title_cancel) { cancelDialog, _ -> cancelDialog?.dismiss() }
        builder.show()
    }

}
