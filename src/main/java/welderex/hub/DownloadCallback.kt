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
        if (data == null) {
            failedCount.getAndIncrement()
            onComplete?.invoke(completedCount.get(), failedCount.get(), totalCount, (completedCount.get() + failedCount.get()) == totalCount)
        } else {
            completedCount.getAndIncrement()
            val completed = completedCount.get()
            val failed = failedCount.get()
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
            // The counters are read again here, so the values passed can be newer than those used
            // for isDone.
            onComplete?.invoke(completedCount.get(), failedCount.get(), totalCount, isDone)
        }
    }
}
