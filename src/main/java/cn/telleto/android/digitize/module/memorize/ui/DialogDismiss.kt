/*
 * Click callback that dismisses whichever dialog it receives, whatever button was pressed.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface

object DialogDismiss : Function2<DialogInterface?, Int, Unit> {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
