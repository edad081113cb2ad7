package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.WordSearchViewModel2
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordSearchTest {

    /** Runs the main looper (and lets the app's IO work finish) until [done] holds or 5 s have passed. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Taps the home search bar and starts the screen it asks for. */
    private fun openSearch(beforeTap: () -> Unit = {}): WordSearchActivity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        beforeTap()
        main.findViewById<View>(R.id.ll_search).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WordSearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return search
    }

    /** Job 6: the home search bar opens the search screen; typed text replaces the history with suggestions. */
    @Test
    fun typedWordShowsSuggestions() {
        val search = openSearch()
        assertTrue(search.historyFragment!!.isVisible)
        search.findViewById<EditText>(R.id.search_view).setText("apple")
        idleUntil { search.currentFragment?.isVisible == true }
        assertTrue(search.currentFragment is SearchSuggestionFragment)
        assertFalse(search.historyFragment!!.isVisible)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.iv_input_del).visibility)
    }

    /** The clear button empties the input, and the search screen goes back to the history. */
    @Test
    fun clearingInputShowsHistoryAgain() {
        val search = openSearch()
        search.findViewById<EditText>(R.id.search_view).setText("apple")
        idleUntil { search.currentFragment?.isVisible == true }
        search.findViewById<View>(R.id.iv_input_del).performClick()
        idleUntil { search.historyFragment?.isVisible == true }
        assertTrue(search.historyFragment!!.isVisible)
        assertEquals("", search.findViewById<EditText>(R.id.search_view).text.toString())
        assertEquals(View.GONE, search.findViewById<View>(R.id.iv_input_del).visibility)
    }

    /** Job 14: a word saved to the lookup history shows in the search screen's history list. */
    @Test
    fun lookedUpWordShowsInHistory() {
        val search = openSearch { WordSearchViewModel2.saveHistoryWord("587726900") }
        idleUntil { search.historyFragment?.historyAdapter?.data?.isNotEmpty() == true }
        assertEquals(listOf<Any>("587726900"), search.historyFragment!!.historyAdapter!!.data)
    }

    /**
     * Job 10: a word opened by its uwid reaches the word page screen, which pages it in a word page fragment;
     * with no dictionary data for the word the page shows its reload view.
     */
    @Test
    fun wordOpensByUwid() {
        val search = openSearch()
        search.openWordByUwid("587726900")
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        val fragment = { page.supportFragmentManager.fragments.filterIsInstance<WordPageFragment>()
            .firstOrNull { it.isResumed && it.arguments?.getString("extra_uwid") == "587726900" } }
        idleUntil { fragment()?.view?.findViewById<View>(R.id.tv_reload)?.isShown == true }
        assertTrue(fragment()!!.requireView().findViewById<View>(R.id.tv_reload).isShown)
    }
}
