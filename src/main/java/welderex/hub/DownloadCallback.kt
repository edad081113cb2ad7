package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.atomic.AtomicInteger

class DownloadCallback(
    private val failedCount: AtomicInteger,
    private val completedCount: AtomicInteger,
    private val totalCount: Int,
    private val destination: String,
    private val timer: LongValueHolder,
    private val onComplete: ((Int, Int, Int, Boolean) -> Unit)?) :
    (String, ByteArray?) -> Unit {
    override fun invoke(url: String, data: ByteArray?) {
        // A null body bumps the failure count and is reported to onComplete; saving and logging run
        // only for successful downloads.
        // Each increment and its reads of both counters are one step under completedCount's lock,
        // so each callback sees a different sum and exactly one sees totalCount.
        if (data == null) {
            val (completed, failed) = synchronized(completedCount) { failedCount.getAndIncrement(); completedCount.get() to failedCount.get() }
            onComplete?.invoke(completed, failed, totalCount, (completed + failed) == totalCount)
        } else {
            val (completed, failed) = synchronized(completedCount) { completedCount.getAndIncrement(); completedCount.get() to failedCount.get() }
            // Done when successes plus failures reach totalCount, e.g. total 5 with 4 completed
            // and 1 failed.
            val isDone = (completed + failed) == totalCount
            ListMerger.save(destination, url, data)
            // time is the elapsed milliseconds since timer.value.
            WelderexLogApi.error(
                RequestHub.logTag,
                "downloadFilesRequestAsynchronous() " +
                        "totalCount=$totalCount " +
                        "completedCount=$completedCount " +
                        "failedCount=$failedCount " +
                        "isDone=$isDone " +
                        "time=${System.currentTimeMillis() - timer.value}"
            )
            // The values passed are the ones isDone was taken from.
            onComplete?.invoke(completed, failed, totalCount, isDone)
        }
    }
}
