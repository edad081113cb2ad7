package cn.telleto.android.digitize.module.dict.ui

import android.widget.EditText
import android.widget.FrameLayout
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import org.json.JSONObject
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.ui.fragment.AppFloatingSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatingSearchTest {

    /** Floating search, started by the host: the panel opens on the history tabs; a typed word gets the lexicon's suggestions. */
    @Test
    fun typedWordOpensSuggestions() {
        AppStart.runToMainScreen { _, _ -> }
        val floating = InputKit.start(FloatingSearchActivity::class.java)
        val panel = floating.supportFragmentManager.fragments.filterIsInstance<AppFloatingSearchFragment>().single()
        val page = { panel.childFragmentManager.fragments.lastOrNull { it.isVisible } }
        InputKit.idleUntil { page() is SearchEnglishTabFragment }
        assertTrue(page() is SearchEnglishTabFragment)

        floating.findViewById<FrameLayout>(R.id.floating_search_view_container)
            .findViewById<EditText>(R.id.hub_floating_search_edit_text).setText("app")
        InputKit.idleUntil { page() is SearchSuggestionFragment }
        val suggestions = page() as SearchSuggestionFragment
        assertEquals("app", suggestions.inputKey)
        val rows = JSONObject(suggestions.webView!!.serve("https://localhost/paywebsugg.php?q=app")).getJSONArray("data")
        assertEquals(listOf("587726900", "587726901"), (0 until rows.length()).map { rows.getJSONObject(it).getString("uwid") })
    }
}
