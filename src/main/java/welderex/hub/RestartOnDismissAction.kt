package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment

class RestartOnDismissAction(private val fragment: WordsIndexListFragment) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        // The dialog may be null. The app resets before the account module opens.
        dialog?.dismiss()
        // (The code also called an unknown BaseApplication reset(); like SignOnConfirm,
        // only the account module is opened here.)
        BaseApplication.openAccountModule(fragment.activity, null, null)
    }
}
