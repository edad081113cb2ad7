/*
 * Receives download progress, stores it on the spreading info, then asks the view binder on the UI
 * thread to redraw the item at the given index.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo

/**
 * 更新下载进度
 * @property info AppSpreadingInfo
 * @property activity AppDispatcherActivity
 * @property callback SpreadingAppViewBinder
 * @property index Int
 * @constructor
 */
class DownloadProgressCallback(
    private val info: AppSpreadingInfo,
    private val activity: AppDispatcherActivity,
    private val callback: SpreadingAppViewBinder,
    private val index: Int
) : Function2<String, Int, Unit> {
    override fun invoke(p1: String, progress: Int) {
        // Progress of 100 or more resets to 0. For example, 100 stores 0 while 99 stores 99.
        info.downloadProgress = if (progress >= 100) {
            0
        } else {
            progress
        }
        // Posting through runOnUiThread keeps the adapter update on the main thread, whatever
        // thread invoked this callback.
        activity.runOnUiThread { callback.notifyItemChanged(index) }
    }

}
