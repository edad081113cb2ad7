/*
 * Clears the current user's clipboard history when the dialog's positive button is pressed. It
 * marks the user's database records, empties the observed list, and replaces the system clipboard
 * with an empty text clip.
 */
package welderex.hub

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryFragment
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class ClearClipboardHistoryListener(
    private val fragment: WebBrowserHistoryFragment
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // -1 is DialogInterface.BUTTON_POSITIVE, so any other button only dismisses the dialog.
        if (which != -1) return
        clearHistory()
    }

    private fun clearHistory() {
        val viewModel = fragment.viewModel
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Marks every clipboard record of the current user with state 3.
        synchronized(ClipboardSyncHelper.ClipboardSyncDao) {
            try {
                // A null database skips the update, but the list and clipboard below are still
                // cleared.
                val database: SQLiteDatabase? = BaseApplication.instance.getDatabase(true)
                database?.execSQL(
                    "update table_clipboard_info set state=? WHERE uid=?;",
                    arrayOf<Any?>(3, uid)
                )
            } catch (e: Exception) {
                // Failures are logged and not rethrown, so the UI clearing below still runs.
                WelderexLogApi.exception(ClipboardSyncHelper.ClipboardSyncDao.TAG, e)
            }
        }
        viewModel.clipboardList.postValue(ArrayList())
        val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val emptyClip = ClipData.newPlainText("text", "")
        clipboard.setPrimaryClip(emptyClip)
    }
}
