package cn.telleto.android.digitize.module.dict.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the dictionary job tests share. */
internal object DictSteps {

    /** Runs the main looper (and lets the app's IO work finish) until [done] holds or 10 s have passed. */
    fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Starts the Activity [from] asked for last, checking it is a [type]. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = InputKit.started(from) ?: error("${from.javaClass.simpleName} started nothing")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Taps the home search bar and starts the screen it asks for. */
    fun openSearch(): WordSearchActivity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ll_search).performClick()
        return follow(main, WordSearchActivity::class.java)
    }

    /** Types [text] and returns the suggestion page once it has taken it. */
    fun WordSearchActivity.type(text: String): SearchSuggestionFragment {
        findViewById<EditText>(R.id.search_view).setText(text)
        idleUntil { (currentFragment as? SearchSuggestionFragment)?.let { it.isVisible && it.inputKey == text } == true }
        return currentFragment as SearchSuggestionFragment
    }

    /** The suggestion page's rows as its script builds them: each suggested word, then its definition from the local lexicon. */
    fun SearchSuggestionFragment.rows(): List<Pair<String, String>> {
        val web = webView!!
        val rows = JSONObject(web.serve("https://localhost/paywebsugg.php?q=$inputKey")).getJSONArray("data")
        val words = (0 until rows.length()).map { rows.getJSONObject(it) }
        if (words.isEmpty()) return emptyList()
        val dict = JSONObject(web.serve("https://localhost/getsuggdict.php?" + words.joinToString("&") { "qs[]=" + it.getString("uwid") })).getJSONObject("data")
        return words.map { it.getString("word") to (dict.optJSONObject(it.getString("uwid"))?.optString("chn") ?: "") }
    }

    /** Lays a list out on a phone-sized screen so that its rows are bound. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
    }

    /** What the page's WebView gets for [url], as the page's own request would get it (a WebView here runs no script). */
    @Suppress("DEPRECATION")
    fun WebView.serve(url: String): String =
        shadowOf(this).webViewClient.shouldInterceptRequest(this, url)!!.data.readBytes().decodeToString()

    /** Opens the word page for [uwid] from [from] (as [open] asks) and returns its page once the entry is shown. */
    fun openEntry(from: FragmentActivity, uwid: String, open: () -> Unit): WordPageFragment {
        open()
        val page = follow(from, WordPagesActivity::class.java)
        val fragment = { page.supportFragmentManager.fragments.filterIsInstance<WordPageFragment>()
            .firstOrNull { it.isResumed && it.arguments?.getString("extra_uwid") == uwid } }
        idleUntil { fragment()?.shown() == true }
        return fragment()!!
    }

    /** Whether the page has loaded its entry (the WebView asked for index.html). */
    fun WordPageFragment.shown() = webView?.let { shadowOf(it).lastLoadedUrl } != null

    /** The word page's entry as the page loads it (index.html). */
    fun WordPageFragment.entry(): String {
        assertEquals("https://localhost/index.html", shadowOf(webView).lastLoadedUrl)
        return webView!!.serve("https://localhost/index.html")
    }

    inline fun <reified F> FragmentActivity.fragment(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
}
