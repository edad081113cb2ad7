package cn.telleto.android.digitize.module.set.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import java.io.File
import android.app.NotificationManager
import androidx.appcompat.widget.SwitchCompat

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Job 53: the menu's Settings row opens Settings; the quick-search toggle puts up its notification and is read back after a restart. */
    @Test
    fun settingsToggleIsStoredForTheStart() {
        val settings = openSettings()
        settings.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).performClick()
        val notifications = shadowOf(settings.getSystemService(NotificationManager::class.java))
        assertEquals(settings.getString(R.string.notification_quick_search), shadowOf(notifications.getNotification(1003)).contentText)

        assertTrue(openSettings().findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).isChecked)
    }

    private fun openSettings(): SettingActivity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        mine.findViewById<View>(R.id.tv_setting).performClick()
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    /** Clear cache: the dialog's default ticks (sound, picture) delete the audio and image caches. */
    @Test
    fun clearCacheDeletesSoundAndPictureCaches() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(main, SettingActivity::class.java)).setup().get()
        val sound = File(settings.filesDir, "audio/w.mp3").apply { parentFile!!.mkdirs(); writeText("x") }
        val picture = File(settings.filesDir, "image/w.png").apply { parentFile!!.mkdirs(); writeText("x") }
        settings.findViewById<View>(R.id.tv_cache_manage).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sound.exists())
        assertFalse(picture.exists())
    }
}
