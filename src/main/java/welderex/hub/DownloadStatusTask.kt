package welderex.hub

import android.app.DownloadManager
import android.database.Cursor
import java.util.TimerTask

class DownloadStatusTask(
    private val name: String,
    private val onQueryResult: Function2<String, String, Unit>,
    private val onRowCallback: Function1<Cursor, Unit>,
) : TimerTask() {
    /**
     * Each timer tick builds a new listener and queries every download with no filter. The cursor
     * and name then go to the handler.
     */
    override fun run() {
        val listener = DownloadProgressListener(onQueryResult, onRowCallback)
        HubDatabase.autoCloseCursor(
            DownloadManagerUtil.downloadManager?.query(DownloadManager.Query()),
            DownloadProgressCursorHandler(
                name,
                listener
            )
        )
    }
}
