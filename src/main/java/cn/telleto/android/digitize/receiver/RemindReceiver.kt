/*
 * Handles the review reminder alarm. If the review notify preference holds true, it reads the
 * unfinished study book types and runs a review reminder job on an IO coroutine. Either way, it
 * then re-arms the same broadcast for roughly a day later, so the alarm chain goes on even while
 * reminders are switched off.
 */
package cn.telleto.android.digitize.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BooleanHolder
import welderex.hub.PreferenceDelegate3
import welderex.hub.ReviewReminderJob
import welderex.hub.ValueHolder3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemindReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val reviewSupport by PreferenceDelegate3("support_review_notify", true)
        WelderexLogApi.error(TAG, "RemindReceiver:$reviewSupport")
        // Compared with true, so a null or false value skips the job.
        if (reviewSupport == true) {
            val application: BaseApplication = BaseApplication.getInstance()
            val dUnfinished = BooleanHolder()
            val unfinishedDtypes = DBStudyBookApi.getUnfinishedDtypes()
            val lis = ValueHolder3<StudyBookEntity>()
            // The types are read on the receiver's thread before launch, and a null result becomes
            // an empty list.
            ioScope.launch { ReviewReminderJob(unfinishedDtypes ?: arrayListOf(), lis, application, dUnfinished).run() }
        }
        // Now plus 86,400,000 ms, which is 24 hours.
        val broadcastInterval = System.currentTimeMillis() + 24 * 60 * 60 * 1000
        val alarmMgr: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Reuses the received intent, with its "id" extra as the request code. FLAG_CANCEL_CURRENT
        // replaces any earlier pending intent with that code; immutable, as Android 12+ requires.
        val oneShot: PendingIntent = PendingIntent.getBroadcast(
            context, intent.getIntExtra("id", 0), intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        var mMilis = intent.getLongExtra("intervalMillis", 0)
        // The "intervalMillis" extra, or 0 if missing, is the window length. The system may
        // deliver the alarm anywhere from the trigger time to the trigger time plus that window.
        alarmMgr.setWindow(
            AlarmManager.RTC_WAKEUP, broadcastInterval, mMilis.toInt().toLong(), oneShot
        )
    }

    companion object {
        private val TAG by lazy {
            RemindReceiver::class.java.simpleName
        }
    }

    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
}
