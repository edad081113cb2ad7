package cn.telleto.android.digitize.module.set.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import android.widget.EditText
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickSearchTest {

    /** The quick-search notification opens the quick search; a word typed there gets the lexicon's suggestions. */
    @Test
    fun notificationSearchLooksWordUp() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val settings = InputKit.start(SettingActivity::class.java, Intent(main, SettingActivity::class.java))
        val switch = settings.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch)
        if (switch.isChecked) switch.performClick() // an earlier test in this JVM may have left it on
        switch.performClick()
        val notification = shadowOf(settings.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).getNotification(1003)
        val quick = InputKit.start(QuickSearchActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        assertTrue(quick.findViewById<View>(R.id.tv_search_content).run { isShown && width > 0 && height > 0 })
        quick.findViewById<View>(R.id.tv_search_content).performClick()
        val search = InputKit.next(quick, WordSearchActivity::class.java)
        search.findViewById<EditText>(R.id.search_view).setText("app")
        InputKit.idleUntil { (search.currentFragment as? SearchSuggestionFragment)?.inputKey == "app" }
        val rows = JSONObject((search.currentFragment as SearchSuggestionFragment).webView!!.serve("https://localhost/paywebsugg.php?q=app")).getJSONArray("data")
        assertEquals(listOf("587726900", "587726901"), (0 until rows.length()).map { rows.getJSONObject(it).getString("uwid") })
    }
}
