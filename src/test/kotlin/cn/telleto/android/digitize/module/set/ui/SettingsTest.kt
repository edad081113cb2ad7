package cn.telleto.android.digitize.module.set.ui

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * The menu's Settings row opens Settings; the quick-search toggle puts up its notification, the next start
     * reads the setting back and puts it up again; off, it stays off.
     */
    @Test
    fun quickSearchToggleIsReadBackByTheStart() {
        val settings = openSettings()
        val toggle = settings.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch)
        if (toggle.isChecked) toggle.performClick() // a previous test left it on
        toggle.performClick()
        val manager = settings.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        assertEquals(settings.getString(R.string.notification_quick_search), shadowOf(notifications.getNotification(1003)).contentText)

        manager.cancelAll() // a new process starts without it
        val again = openSettings()
        // the quick search it opens: QuickSearchTest
        assertEquals(QuickSearchActivity::class.java.name, shadowOf(notifications.getNotification(1003).contentIntent).savedIntent.component?.className)

        again.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).apply { assertTrue(isChecked) }.performClick()
        assertNull(notifications.getNotification(1003))
        assertFalse(openSettings().findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).isChecked)
        assertNull(notifications.getNotification(1003))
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

    /** Clear cache: the dialog's default ticks (sound, picture) delete the audio and image caches; ticking history empties the search screen's history. */
    @Test
    fun clearCacheDeletesSoundPictureAndHistory() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ll_search).performClick()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        DictSteps.openEntry(search.get(), "587726904") { search.get().openWordByUwid("587726904") }
        search.pause().resume() // back from the word page
        val history = search.get().historyFragment!!
        InputKit.idleUntil { "587726904" in history.historyAdapter!!.data }
        assertTrue("587726904" in history.historyAdapter!!.data)

        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(main, SettingActivity::class.java)).setup().get()
        val sound = File(settings.filesDir, "audio/w.mp3").apply { parentFile!!.mkdirs(); writeText("x") }
        val picture = File(settings.filesDir, "image/w.png").apply { parentFile!!.mkdirs(); writeText("x") }
        settings.findViewById<View>(R.id.tv_cache_manage).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 2, 2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sound.exists())
        assertFalse(picture.exists())
        InputKit.idleUntil { history.historyAdapter!!.data.isEmpty() }
        assertEquals(emptyList<Any>(), history.historyAdapter!!.data)
    }
}
