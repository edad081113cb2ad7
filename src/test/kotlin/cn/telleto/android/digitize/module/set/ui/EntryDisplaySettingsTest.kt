package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.home.ui.BriefInterpretationActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.entry
import cn.telleto.android.digitize.module.dict.ui.DictSteps.fragment
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.PrefDelegate
import welderex.hub.PreferenceDelegate4

@RunWith(RobolectricTestRunner::class)
class EntryDisplaySettingsTest {

    /**
     * Settings opens the definition display and font size pickers; each choice is stored
     * under the key the word page and the lists read, and the word page shows its entries so.
     */
    @Test
    fun definitionAndFontSizeChoicesAreStoredForTheWordPage() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(main, SettingActivity::class.java)).setup().get()

        settings.findViewById<View>(R.id.word_define_show_ll).performClick()
        val briefIntent = shadowOf(settings).nextStartedActivity
        assertEquals(BriefInterpretationActivity::class.java.name, briefIntent.component?.className)
        val brief = Robolectric.buildActivity(BriefInterpretationActivity::class.java, briefIntent).setup().get()
        brief.findViewById<View>(R.id.english).performClick()
        assertEquals(View.VISIBLE, brief.findViewById<View>(R.id.english_check).visibility)
        assertEquals(View.GONE, brief.findViewById<View>(R.id.chinese_check).visibility)
        val definitionMode by PrefDelegate("072", 1)
        assertEquals(2, definitionMode)

        settings.findViewById<View>(R.id.setting_font_size).performClick()
        val fontIntent = shadowOf(settings).nextStartedActivity
        assertEquals(FontSizeActivity::class.java.name, fontIntent.component?.className)
        val font = Robolectric.buildActivity(FontSizeActivity::class.java, fontIntent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = font.findViewById<RecyclerView>(R.id.rc_font_size_setting)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The word page reads the English entry font size this way.
        val wordPageFontSize by PreferenceDelegate4("word_font_size_eng", 20)
        assertEquals(22, wordPageFontSize)
        shadowOf(Looper.getMainLooper()).idle()
        list.layout(0, 0, 480, 800)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.iv_font_size_check).visibility)
        assertEquals("大", list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_font_size).text.toString()) // 22, as the entry dialog names it

        // The word page then shows an entry at that size, with English brief definitions.
        val page = DictSteps.openEntry(main as BaseActivity, "587726905") { main.openWordByUwid("587726905") }
        val entry = page.entry()
        assertTrue(entry.contains("\"initFontSize\":22") && entry.contains("\"lang\":\"en\""))
        assertTrue(entry.contains("to move or travel from one place to another"))

        // The page's own settings dialog: a larger font, then close; the open page is handed the settings (its
        // script's settingDone applies them).
        val pages = page.requireActivity()
        pages.findViewById<View>(R.id.iv_word_setting).performClick()
        val dialog = { pages.fragment<DialogEnglishWordDetailSetting>()?.view }
        idleUntil { (dialog()?.height ?: 0) > 0 } // shown and laid out
        assertTrue(dialog()!!.findViewById<android.widget.RadioButton>(R.id.rb_xlarge).run { isShown && width > 0 && text.isNotEmpty() })
        dialog()!!.findViewById<RadioGroup>(R.id.radio_group_font).check(R.id.rb_xlarge)
        dialog()!!.findViewById<View>(R.id.fab_close).performClick()
        val call = { shadowOf(page.webView).lastLoadedUrl.orEmpty() }
        idleUntil { call().startsWith("javascript:settingDone(") }
        assertEquals(24, JSONObject(call().removePrefix("javascript:settingDone(").removeSuffix(")")).getInt("fontSize"))
        assertTrue(page.webView!!.serve("https://localhost/js/word.js").contains("window.settingDone = function (d)"))
    }
}
