/*
 * Polls DownloadManager from a Timer thread. Each run queries all downloads and hands the cursor,
 * together with the tracked name and a listener that wraps the two callbacks, to
 * DownloadProgressCursorHandler.
 */
package welderex.hub

import android.app.DownloadManager
import android.database.Cursor
import java.util.TimerTask

class DownloadStatusTask(
    private val name: String?,
    private val onQueryResult: (String?, Int) -> Unit,
    private val onRowCallback: (String) -> Boolean,
) : TimerTask() {
    override fun run() {
        // A new listener is built on every tick, and it passes each url and progress pair to
        // onQueryResult unchanged.
        val listener = DownloadProgressListener({ url, progress -> onQueryResult(url, progress) }, onRowCallback)
        // An empty DownloadManager.Query has no id or status filter, so the cursor covers every
        // download the manager knows about.
        HubDatabase.autoCloseCursor(
            DownloadManagerUtil.downloadManager?.query(DownloadManager.Query()),
            DownloadProgressCursorHandler(
                name,
                listener
            )
        )
    }
}
