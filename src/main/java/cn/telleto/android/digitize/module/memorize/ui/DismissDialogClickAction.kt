/*
 * File-private listener that dismisses a non-null dialog, ignoring the button.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface

private val dismissDialogClickAction: (dialog: DialogInterface?, which: Int) -> Unit = { dialog, which ->
    dialog?.dismiss()
}
