/*
 * Saving a reminder range first checks that start is not after end. It then writes "start-end" to
 * preferences and, if review reminders are on, cancels and resets two alarms to RemindReceiver,
 * one for each end of the range. Finally it updates the label and dismisses the picker. Tab setup
 * copies titles by position, and test always throws.
 */
package welderex.hub

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.receiver.RemindReceiver
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

/**
 * Serves three callbacks; target must be a StudyRemindActivity for saveReviewNotifyTime(), a title list for
 * onConfigureTab and an ActivityRule for test(), otherwise the cast throws.
 */
class ReviewTimeSelector(val target: Any?) :
    TabLayoutMediator.TabConfigurationStrategy {

    fun saveReviewNotifyTime(startIndex: Int, endIndex: Int, thirdIndex: Int) {
        val activity = target as StudyRemindActivity
        // startIndex and endIndex index into hourOptions; equal indexes pass, start after end
        // saves nothing.
        if (startIndex > endIndex) {
            WelderexAppUiApi.showToast(R.string.start_time_over_end_time)
            return
        }
        // Options must not contain "-", because the saved text is split on "-" to read the two
        // times back.
        val text = "${activity.hourOptions[startIndex]}-${activity.hourOptions[endIndex]}"
        PreferenceDelegate.write(0, text, "review_notify_time")
        val context: Context = BaseApplication.instance
        try {
            // With the flag off, no alarms change, but the label still updates and the picker
            // still closes.
            val supportReviewNotify: Boolean by PreferenceDelegate("support_review_notify", true)
            if (supportReviewNotify) {
                val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(context, RemindReceiver::class.java)
                intent.action = "cn.telleto.android.digitize.oxford_learnerdict_17204.receiver.RemindReceiver.reivew"
                // The two PendingIntents share one intent and differ only in request code, 1 or 2,
                // so each cancel clears only its own earlier alarm.
                val startPendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)
                manager.cancel(startPendingIntent)
                val endPendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_IMMUTABLE)
                manager.cancel(endPendingIntent)
                // Read back from the key written above, with the resource default used when the
                // key is absent.
                val reviewNotifyTime: String by PreferenceDelegate(
                    "review_notify_time",
                    context.getString(R.string.default_review_notify_time)
                )
                var startTime = FileDateUtils.parseTodayTime(reviewNotifyTime.split("-")[0])
                var endTime = FileDateUtils.parseTodayTime(reviewNotifyTime.split("-")[1])
                val currentTimeMillis = System.currentTimeMillis()
                // 今天的提醒时间已过，则顺延到明天
                if (currentTimeMillis >= startTime) {
                    // One day in milliseconds.
                    startTime += 86400000L
                    if (currentTimeMillis >= endTime) {
                        endTime += 86400000L
                    }
                }
                scheduleAlarm(BaseApplication.instance, startTime, startPendingIntent)
                scheduleAlarm(BaseApplication.instance, endTime, endPendingIntent)
            }
        } catch (e: Exception) {
            // Only the message is logged. The label update and dismissal below run whether or not
            // scheduling failed.
            WelderexLogApi.error(ReviewTimeSelector::class.java.simpleName, e.message)
        }
        (activity.findCachedView(R.id.tv_notify_time) as TextView).text = text
        activity.reviewNotifyTimeRef?.dismiss()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // A null title list, or a position past its end, leaves the tab text unset.
        val titles = target as List<*>?
        if (position < (titles?.size ?: 0)) {
            tab.text = titles?.get(position) as String?
        }
    }

    /**
     * Always throws, whatever intent it is given.
     */
    fun test(t: Intent): Boolean {
        // R8 把库类 EmbeddingAdapter 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw UnsupportedOperationException("EmbeddingAdapter.h")
    }
}
