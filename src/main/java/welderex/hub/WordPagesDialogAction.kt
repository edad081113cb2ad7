/*
 * A dialog callback that dismisses the dialog if there is one, then opens the account module from
 * the activity's currentActivity, passing null for both remaining arguments.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

class WordPagesDialogAction(val activity: WordPagesActivity) :
    (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getInstance()
        BaseApplication.openAccountModule(activity.currentActivity, null, null)
    }
}
