package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment
import kotlin.jvm.internal.Lambda

/**
 * Dismisses the dialog and opens the account module.
 * @param fragment The hosting [LookupEnglishHistoryFragment], used to access the context for opening the account module.
 */
class ClearLookupHistoryHandler(private val fragment: LookupEnglishHistoryFragment) : Lambda<Unit>(
    1
), Function1<DialogInterface?, Unit> {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // Nothing is cleared here, despite the class name; a null activity is passed through
        // unchanged.
        BaseApplication.openAccountModule(this.fragment.activity, null, null)
    }
}
