package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordIndexTest {

    /** Job 9: the home's index entry (extra_default_tab=1) opens the search screen's tabs on the index page. */
    @Test
    fun defaultTabOpensIndexPage() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val intent = Intent(main, WordSearchActivity::class.java).putExtra("extra_default_tab", 1)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tabs = search.supportFragmentManager.fragments.filterIsInstance<SearchEnglishTabFragment>().single()
        val pager = tabs.requireView().findViewById<ViewPager>(R.id.view_Pager)
        assertEquals(1, pager.currentItem)
        val index = tabs.childFragmentManager.fragments.filterIsInstance<WordsIndexListFragment>()
            .first { it.indexType == 301 }
        assertTrue(index.requireView().isShown)
    }
}
