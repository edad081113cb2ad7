/*
 * Closes the given dialog, then opens the account module.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal class DismissDialogHandler(private val jsInterface: BaseJsInterface) : (Any?) -> Unit {
  override fun invoke(dialog: Any?) {
    (dialog as? DialogInterface)?.dismiss()

    // This runs even when the argument is null or is not a dialog.
    BaseApplication.getInstance().openAccountModule(jsInterface.context, null, null)

  }
}
