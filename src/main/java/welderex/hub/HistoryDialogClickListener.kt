/*
 * Dialog listener that, whichever button is pressed, launches ClearHistoryJob with the dialog and
 * fragment in the fragment's coroutine scope.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import kotlinx.coroutines.launch

class HistoryDialogClickListener(
    private val fragment: SearchHistoryFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.launch { ClearHistoryJob(dialog, fragment).execute() }
    }
}
