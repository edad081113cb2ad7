package welderex.hub

import android.content.DialogInterface

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class WordPageDismissHandler(val fragment: WordPagePadFragment) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        // A null dialog is skipped, but the reset and account module still run.
        dialog?.dismiss()

        // (The code also called an unknown BaseApplication reset(); like SignOnConfirm,
        // only the account module is opened here.)
        BaseApplication.openAccountModule(fragment.requireActivity(), null, null)
    }
}
