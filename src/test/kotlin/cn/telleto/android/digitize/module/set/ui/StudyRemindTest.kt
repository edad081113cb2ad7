package cn.telleto.android.digitize.module.set.ui

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.receiver.RemindReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Intent

@RunWith(RobolectricTestRunner::class)
class StudyRemindTest {

    /**
     * Settings → study remind; picking start and end hours saves them and sets two alarms for RemindReceiver;
     * when one goes off, the receiver sets the next day's.
     */
    @Test
    fun chosenReminderTimeIsScheduled() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(main, SettingActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.tv_remind).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(StudyRemindActivity::class.java.name, intent.component?.className)

        val remind = Robolectric.buildActivity(StudyRemindActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        remind.findViewById<View>(R.id.tv_notify_time).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 1, 1) }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 2, 2) }
        shadowOf(Looper.getMainLooper()).idle()

        val hours = remind.resources.getStringArray(R.array.time_picker_hours)
        assertEquals("${hours[1]}-${hours[2]}", remind.findViewById<TextView>(R.id.tv_notify_time).text.toString())
        val alarms = shadowOf(remind.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(2, alarms.size)
        val alarm = shadowOf(alarms[0].operation).savedIntent
        assertEquals(RemindReceiver::class.java.name, alarm.component?.className)

        // the alarm goes off: its receiver arms the next day's (an immutable PendingIntent, as Android 12+ requires)
        RemindReceiver().onReceive(remind.applicationContext, alarm)
        val next = shadowOf(remind.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(3, next.size)
        assertTrue(next.maxOf { it.triggerAtMs } > System.currentTimeMillis() + 23 * 3600_000L)
    }
}
