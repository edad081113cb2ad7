/*
 * Dismisses the dialog, then opens the account module from the units fragment's activity, passing
 * null for both remaining arguments.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

class SignOnConfirm(val fragment: SchoolBookUnitsFragment) : Function1<DialogInterface?, Unit> {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getInstance().openAccountModule(fragment.activity, null, null)
    }
}
