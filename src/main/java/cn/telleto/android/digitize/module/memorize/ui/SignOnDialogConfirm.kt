/*
 * Dismisses the dialog, then opens the account module from the book select fragment's activity,
 * with both remaining arguments null.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

class SignOnDialogConfirm(val fragment: SchoolBookSelectFragment) : Function1<DialogInterface?, Unit> {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getInstance().openAccountModule(fragment.activity, null, null)
    }
}
