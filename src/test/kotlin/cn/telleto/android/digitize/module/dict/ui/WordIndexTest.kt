package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import org.junit.After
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

    @After
    fun settle() = InputKit.settle()

    /** the home's index entry (extra_default_tab=1): the search screen and its tabs */
    private fun openIndexTabs(): Pair<WordSearchActivity, SearchEnglishTabFragment> {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val intent = Intent(main, WordSearchActivity::class.java).putExtra("extra_default_tab", 1)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tabs = search.supportFragmentManager.fragments.filterIsInstance<SearchEnglishTabFragment>().single()
        return search to tabs
    }

    /**
     * The home's index entry (extra_default_tab=1) opens the search screen's tabs on the index page, which lists
     * the dictionary index's words from the lexicon by letter; tapping a word opens its word page.
     */
    @Test
    fun indexPageListsLexiconWordsAndOpensOne() {
        val (search, tabs) = openIndexTabs()
        assertEquals(1, tabs.requireView().findViewById<ViewPager>(R.id.view_Pager).currentItem)
        val index = tabs.childFragmentManager.fragments.filterIsInstance<WordsIndexListFragment>().first { it.indexType == 301 }
        assertTrue(index.requireView().isShown)

        idleUntil { index.adapter.data.isNotEmpty() }
        assertEquals(listOf("A", "B", "G", "H", "L"), index.adapter.data.filterIsInstance<WordIndexHeaderInfo>().map { it.name })
        assertEquals(listOf("587726900", "587726901", "587726902", "587726905", "587726904", "587726906", "587726903"),
            index.adapter.data.filterIsInstance<WordIndexInfo>().map { it.uwid })
        val list = index.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        DictSteps.layOut(list)
        val row = list.findViewHolderForAdapterPosition(4)!!.itemView // B: book, bound to its lexicon entry
        assertEquals("book", (index.adapter.getItem(4) as WordIndexInfo).dictWord?.key)

        row.performClick()
        idleUntil { shadowOf(search).peekNextStartedActivity() != null }
        val page = DictSteps.follow(search, WordPagesActivity::class.java)
        assertEquals("587726902", page.currentUwid)
    }

    /** The index bar over a list of more than 20 headers (its height capped at 20), then over another: a touch picks the new list's header. */
    @Test
    fun indexBarFollowsANewLongList() {
        val (_, tabs) = openIndexTabs()
        val index = tabs.childFragmentManager.fragments.filterIsInstance<WordsIndexListFragment>().first { it.indexType == 301 }
        idleUntil { index.adapter.data.isNotEmpty() }
        val bar = index.getBinding().qibIndexScroller
        listOf('Z', 'X').forEach { last ->
            index.viewModel.subjectNamesLiveData.value = ('A'..last).map { "$it" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height / 24f * 22.5f, 0))
        assertEquals("W", index.getBinding().tvIndexScrollerTip.text.toString())
    }

    /**
     * The book tab: the first tap on it opens the wordbook panel (its textbooks too); 四级词汇 → 全部 makes it
     * the tab's book, and the tab lists that book's words (its unit's, from the lexicon's index); the title then
     * offers the book's unit, and choosing it lists that unit.
     */
    @Test
    fun bookTabListsTheChosenBooksWords() {
        val (_, tabs) = openIndexTabs()
        assertEquals("四级词汇", tabs.tabLayout.getTitleView(2)!!.text.toString()) // the preset book, before a choice
        tabs.tabLayout.getTitleView(2)!!.performClick()
        val titles = { tabs.memorizeAdapter!!.data.map { (it as? StudyCategoryChildBean)?.bookInfo?.title } }
        val books = { titles().indexOf("四级词汇") }
        idleUntil { tabs.dropPanel.isShown && books() >= 0 }
        assertTrue(tabs.dropPanel.isShown)
        assertEquals("四级词汇 ▲", tabs.tabLayout.getTitleView(2)!!.text.toString()) // the arrow follows the open panel
        assertTrue(titles().containsAll(listOf("小学英语", "初中英语")))
        val grid = tabs.requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist)
        DictSteps.layOut(grid)
        grid.findViewHolderForAdapterPosition(books())!!.itemView.performClick()
        val dialog = { tabs.childFragmentManager.fragments.filterIsInstance<DialogCommonSelectionList>().firstOrNull() }
        idleUntil { dialog()?.view != null }
        val choices = dialog()!!.requireView().findViewById<RecyclerView>(R.id.rv_common_select_list)
        DictSteps.layOut(choices)
        choices.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 全部

        val list = tabs.bookListFragment!!
        idleUntil { list.adapter.data.any { it is WordIndexInfo } }
        assertEquals(listOf("587726901", "587726904", "587726905"), list.adapter.data.filterIsInstance<WordIndexInfo>().map { it.uwid })
        assertEquals("四级词汇 ▼", tabs.tabLayout.getTitleView(2)!!.text.toString())

        tabs.requireView().findViewById<View>(R.id.tv_index_showing_title).performClick()
        idleUntil { dialog()?.view != null }
        assertTrue(dialog()!!.requireView().findViewById<View>(R.id.iv_common_select_close).run { isShown && width > 0 && height > 0 })
        val units = dialog()!!.requireView().findViewById<RecyclerView>(R.id.rv_common_select_list)
        DictSteps.layOut(units)
        val unit = units.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("四级词汇1", unit.findViewById<TextView>(R.id.tv_select_title).text.toString())
        unit.performClick()
        idleUntil { list.adapter.fenleiKey == "3020-1" } // the unit's list has arrived
        assertEquals("四级词汇1 ▼", tabs.tabLayout.getTitleView(2)!!.text.toString())
        assertEquals(listOf("587726901", "587726904", "587726905"), list.adapter.data.filterIsInstance<WordIndexInfo>().map { it.uwid })
        tabs.tabLayout.getTitleView(2)!!.performClick() // a second tap reopens the panel; the tab keeps the book's name
        idleUntil { tabs.dropPanel.isShown }
        assertTrue(tabs.tabLayout.getTitleView(2)!!.text.startsWith("四级词汇1"))
    }
}
