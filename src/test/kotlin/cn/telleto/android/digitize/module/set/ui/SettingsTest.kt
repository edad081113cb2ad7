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
import welderex.hub.PrefDelegate

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Job 53: the menu's Settings row opens Settings; the quick-search toggle is stored where the start reads it. */
    @Test
    fun settingsToggleIsStoredForTheStart() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        mine.findViewById<View>(R.id.tv_setting).performClick()
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component?.className)

        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<View>(R.id.sc_overapp_status_switch).performClick()
        // InitActivity reads this key at start to apply the quick-search setting.
        val screenSettingEnabled by PrefDelegate("074", false)
        assertTrue(screenSettingEnabled)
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
