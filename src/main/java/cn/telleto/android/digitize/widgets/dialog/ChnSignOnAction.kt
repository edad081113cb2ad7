/*
 * Dismisses the DialogInterface it receives (a null argument is skipped), then opens the account
 * module from DialogWordShowForChn's activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

class ChnSignOnAction(private val dialog: DialogWordShowForChn) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as DialogInterface?)?.dismiss()
        BaseApplication.getInstance()
        BaseApplication.openAccountModule(dialog.activity, null, null)
    }
}
