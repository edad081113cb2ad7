/*
 * Dialog click handler: dismisses the dialog, then opens the account module with the host
 * fragment's context if it is an Activity, else null.
 */
package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

class ConfirmDialogListener(
    private val host: DialogHostFragment
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.openAccountModule(host.context as? Activity, null, null)
    }
}
