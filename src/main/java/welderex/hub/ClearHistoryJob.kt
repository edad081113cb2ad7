/*
 * Clears the signed-in user's search history and refreshes the list: the dialog is dismissed, the
 * user's rows are deleted on the IO dispatcher, and only after the deletion returns is the
 * fragment's paging reset and its data reloaded.
 */
package welderex.hub

import welderex.hub.HistoryStore.HistorySyncer

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearHistoryJob constructor(
    private val dialog: DialogInterface?,
    private val fragment: SearchHistoryFragment
) {
    suspend fun execute() {
        dialog?.dismiss()
        withContext(Dispatchers.IO) {
            fragment.viewModel
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Holds the HistorySyncer monitor so the delete cannot interleave with other blocks
            // synchronized on the same object.
            synchronized(HistorySyncer) {
                try {
                    BaseApplication.instance
                    val db = BaseApplication.getDatabase3(true)
                    db?.execSQL("DELETE FROM table_history where uid=?;", arrayOf(uid))
                } catch (e: Exception) {
                    // Database errors are logged and swallowed, so the list refresh below still
                    // runs.
                    WelderexLogApi.exception(HistorySyncer.TAG, e)
                }
            }
        }
        fragment.currentDataPage = 0
        fragment.historyWordAdapter.setNewData(null)
        fragment.loadWordHistoryData()
    }
}
