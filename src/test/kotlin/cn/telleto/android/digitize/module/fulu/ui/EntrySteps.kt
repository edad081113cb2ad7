package cn.telleto.android.digitize.module.fulu.ui

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.entry
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Steps the appendix, discrimination, stroke and picture tests share. */
internal object EntrySteps {

    /** From the start: the home search with [text] typed, and its suggestion page. */
    fun search(text: String): Pair<WordSearchActivity, SearchSuggestionFragment> {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ll_search).performClick()
        val search = DictSteps.follow(main, WordSearchActivity::class.java)
        search.findViewById<EditText>(R.id.search_view).setText(text)
        idleUntil { (search.currentFragment as? SearchSuggestionFragment)?.inputKey == text }
        return search to search.currentFragment as SearchSuggestionFragment
    }

    /** From the start: the entry of [uwid], chosen among the suggestions for [text]. */
    fun entry(text: String, uwid: String): WordPageFragment {
        val (search, suggest) = search(text)
        return DictSteps.openEntry(search, uwid) { suggest.suggestJsInterface!!.findWordByUwid("""{"uwid":"$uwid"}""") }
    }

    /** The link [name] (fulu, bianxi, img) the entry page's script reads from the word it was given. */
    fun WordPageFragment.link(name: String): JSONObject =
        JSONObject(Regex("var WORD = (\\{.*\\});").find(entry())!!.groupValues[1]).getJSONObject(name)

    /** The WebView a screen put into its webview_content. */
    fun View.web() = findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView

    /** The page's bridge (the object its script calls). */
    fun WebView.bridge() = shadowOf(this).getJavascriptInterface("WelderexJsInterface") as WordPageJsInterface
}
