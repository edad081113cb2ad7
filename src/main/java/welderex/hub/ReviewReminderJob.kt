/*
 * Looks for a study book with reviews due today and posts a reminder notification that opens
 * MainActivity. The notification is also posted when the shared flag was already true. run must be
 * called from a coroutine. The database reads run on the caller's dispatcher, and only the
 * notification steps switch to the main thread.
 */
package welderex.hub

import android.app.PendingIntent
import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.receiver.RemindReceiver
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.R as AuthR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviewReminderJob(
    private val bookIds: ArrayList<String>,
    private val bookHolder: ValueHolder3<StudyBookEntity>,
    private val appContext: BaseApplication,
    private val hasReviewFlag: BooleanHolder) {

    suspend fun run() {
        // Stops at the first book with reviews due today; otherwise the flag keeps its value
        val hasReview = bookIds.any {
            // Each checked book overwrites bookHolder, so afterwards it holds the book that
            // stopped the search, or the last book in the list.
            bookHolder.value = DBStudyBookApi.fillReviewPlan(appContext, it)
            (bookHolder.value as? StudyBookEntity)?.todayReviewCount ?: 0 > 0
        }
        if (hasReview)
            hasReviewFlag.value = true
        // The flag can arrive already true, so a reminder is shown even when none of these books
        // has reviews due.
        if (hasReviewFlag.value) {
            val tips = appContext.resources.getStringArray(R.array.array_review_remind_tip)
            val tip = if (tips.isNotEmpty()) {
                // Takes the last element of a shuffled list of indices. With three tips, 0, 1 or 2
                // can come out.
                tips[(0 until tips.size).shuffled().last()]
            } else {
                // Used only when the tip array resource is empty.
                appContext.getString(R.string.notify_need_review)
            }
            withContext(Dispatchers.Main) {
                val title = appContext.getString(AuthR.string.app_name)
                val application = BaseApplication.getInstance()
                // Request code 0 and an intent with no extras, so every run builds a matching
                // PendingIntent.
                val contentIntent = PendingIntent.getActivity(
                    application,
                    0,
                    Intent(application, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
                NotificationHelper.showNotification(
                    application, 1001, title, tip, application.applicationInfo.icon, contentIntent, false, true
                )
                // The tip is logged under the receiver's class name, not under this class.
                WelderexLogApi.error(RemindReceiver::class.java.simpleName, "NotificationApi:${tip}")
            }
        }
    }
}
