package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.DictSteps.entry
import cn.telleto.android.digitize.module.dict.ui.DictSteps.fragment
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.DictSteps.openSearch
import cn.telleto.android.digitize.module.dict.ui.DictSteps.rows
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.dict.ui.DictSteps.type
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppFileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource
import welderex.hub.AppAudioPlayer
import welderex.hub.AppUrls
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordSearchTest {

    /** Typed text replaces the history with the lexicon's suggestions, English and Chinese; a word the lexicon lacks gets none. */
    @Test
    fun typedWordShowsSuggestions() {
        val search = openSearch()
        assertTrue(search.historyFragment!!.isVisible)
        val sugg = search.type("app")
        assertFalse(search.historyFragment!!.isVisible)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.iv_input_del).visibility)
        assertEquals("https://localhost/index.html", shadowOf(sugg.webView).lastLoadedUrl)
        assertTrue(sugg.webView!!.serve("https://localhost/index.html").contains("function requestSugg"))
        assertEquals(listOf("apple" to "苹果", "apply" to "申请"), sugg.rows())
        assertEquals(listOf("学" to "学习；模仿", "学习" to "从阅读、听讲、研究、实践中获得知识或技能"), search.type("学").rows())
        assertEquals(emptyList<Pair<String, String>>(), search.type("qqq").rows())
    }

    /** The clear button empties the input, and the search screen goes back to the history. */
    @Test
    fun clearingInputShowsHistoryAgain() {
        val search = openSearch()
        search.type("apple")
        search.findViewById<View>(R.id.iv_input_del).performClick()
        idleUntil { search.historyFragment?.isVisible == true }
        assertEquals("", search.findViewById<EditText>(R.id.search_view).text.toString())
        assertEquals(View.GONE, search.findViewById<View>(R.id.iv_input_del).visibility)
    }

    /**
     * A suggestion opens the word page with that word's entry, a second word its own; both land
     * in the lookup history, newest first; tapping a word inside an entry pops up that word's mini entry, whose sound
     * button plays the word's audio, offline from the lexicon and online from the server;
     * a word the lexicon lacks pops up nothing.
     */
    @Test
    fun suggestionOpensEntryAndHistoryAndPopup() {
        val search = openSearch()
        val sugg = search.type("app")
        val apple = DictSteps.openEntry(search, "587726900") { sugg.suggestJsInterface!!.findWordByUwid("""{"uwid":"587726900"}""") }
        assertTrue(apple.entry().contains("a round fruit with shiny red or green skin"))
        assertTrue(apple.entry().contains("苹果"))
        val book = DictSteps.openEntry(search, "587726902") { search.type("book").suggestJsInterface!!.findWordByUwid("""{"uwid":"587726902"}""") }
        assertTrue(book.entry().contains("a set of printed pages"))
        assertFalse(book.entry().contains("苹果"))

        val history = openSearch().historyFragment!!
        idleUntil { history.historyAdapter?.data?.size == 2 }
        assertEquals(listOf<Any>("587726902", "587726900"), history.historyAdapter!!.data)

        val page = book.requireActivity() as WordPagesActivity
        book.jsInterface!!.popupDict("""{"prevText":"I saw a ","nextText":"penguin."}""") // a word the lexicon lacks: no popup
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, page.fragment<DialogWordClickForEng>())
        book.jsInterface!!.popupDict("""{"prevText":"I am reading a ","nextText":"book about birds."}""")
        idleUntil { page.fragment<DialogWordClickForEng>()?.rows()?.isNotEmpty() == true }
        assertEquals(listOf("book"), page.fragment<DialogWordClickForEng>()!!.rows().map { (it as DictWord).key })
        book.jsInterface!!.popupDict("""{"prevText":"你","nextText":"好"}""")
        idleUntil { page.fragment<DialogWordShowForChn>()?.rows()?.isNotEmpty() == true }
        assertEquals(listOf<Any>("600000001"), page.fragment<DialogWordShowForChn>()!!.rows())
        assertTrue(page.fragment<DialogWordShowForChn>()!!.requireView().findViewById<View>(R.id.recycle_view).run { isShown && height > 0 })
        // Offline, the English popup's sound button plays the word's audio from the lexicon (the page resources' copy)
        val online = page.application.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        shadowOf(page.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val list = page.supportFragmentManager.fragments.filterIsInstance<DialogWordClickForEng>().single().requireView().findViewById<RecyclerView>(R.id.recycle_view)
        DictSteps.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.play_sound).performClick()
        val audio = File(WelderexAppFileApi.getAudioCachePath(AppUrls.audioUrl("b", "book_gb_1.mp3")))
        idleUntil { audio.exists() }
        assertEquals(listOf<Byte>(-1, -5), audio.readBytes().take(2))
        // online, a word whose sound the lexicon lacks (apply): the popup's sound comes from the server's file and plays
        shadowOf(page.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(online)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        book.jsInterface!!.popupDict("""{"prevText":"You can ","nextText":"apply for it."}""")
        val popups = { page.supportFragmentManager.fragments.filterIsInstance<DialogWordClickForEng>() }
        idleUntil { popups().size == 2 && popups().last().rows().isNotEmpty() }
        assertEquals(listOf("apply"), popups().last().rows().map { (it as DictWord).key })
        val applyList = popups().last().requireView().findViewById<RecyclerView>(R.id.recycle_view)
        DictSteps.layOut(applyList)
        applyList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.play_sound).performClick()
        val player = (WelderexAppSpeechApi.sharedAppAudioPlayer as AppAudioPlayer).mediaPlayer
        idleUntil { player.isPlaying }
        assertTrue(player.isPlaying)
        val sound = File(WelderexAppFileApi.getAudioCachePath(AppUrls.audioUrl("b", "apply_gb_1.mp3")))
        assertEquals(DataSource.toDataSource(sound.absolutePath), shadowOf(player).dataSource)
        assertTrue(File("stubs/server/files/audio/audio/b/apply_gb_1.mp3").readBytes().contentEquals(sound.readBytes()))
        assertFalse(ShadowToast.getTextOfLatestToast() == page.getString(R.string.speech_module_play_audio_failed))
    }

    private fun DialogFragment.rows() = (view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty()

    /**
     * Each look-up refreshes the phone home's history strip and the search screen's history, newest first; the
     * search history shows five, its footer loads the next ones, and a row opens its word; 查看全部 opens the lookup
     * history screen, whose edit mode deletes a ticked row (edit mode again lists the rest, none ticked: 删除 asks to
     * tick one) and, selecting all, deletes the rest: the list is empty.
     */
    @Test
    fun lookupHistoryListsOpensAndClears() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ll_search).performClick()
        val screen = Robolectric.buildActivity(WordSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val search = screen.get()
        val words = listOf("587726900", "587726901", "587726902", "587726903", "587726904", "587726905")
        words.forEach { uwid ->
            // each word page covers the search screen until the user comes back to it
            DictSteps.openEntry(search, uwid) { screen.pause().stop(); search.openWordByUwid(uwid) }
            screen.restart().start().resume()
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100) }
        }
        val newest = words.reversed()
        val strip = main.findViewById<RecyclerView>(R.id.home_history_recycleview).adapter as BaseQuickAdapter<*, *>
        idleUntil { strip.data.size == 6 }
        assertEquals(newest, strip.data)

        val history = search.historyFragment!!
        val shown = { history.historyAdapter!!.data }
        idleUntil { shown() == newest.take(5) }
        assertEquals(View.VISIBLE, history.footerView!!.visibility)
        assertEquals(newest.take(5), shown())
        history.footerView!!.performClick()
        idleUntil { shown().size == 6 && history.footerView!!.visibility == View.GONE }
        assertEquals(newest, shown())
        val list = history.requireView().findViewById<RecyclerView>(R.id.history_recycleView)
        DictSteps.layOut(list)
        val again = DictSteps.openEntry(search, "587726904") { list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        assertTrue(again.entry().contains("feeling or showing pleasure"))

        history.requireView().findViewById<View>(R.id.look_all_search_history).performClick()
        val lookups = DictSteps.follow(search, LookupHistoryActivity::class.java)
        fun Fragment.rows() = view?.findViewById<RecyclerView>(R.id.content_rv)?.let { (it.adapter as BaseQuickAdapter<*, *>).data }
        val rows = { lookups.historyFragment?.rows() }
        idleUntil { rows()?.size == 6 }
        assertEquals(listOf("587726904") + newest.minus("587726904"), rows()) // the word opened again is the newest
        assertTrue(lookups.historyFragment!!.requireView().findViewById<View>(R.id.history_item_ll).run { isShown && height > 0 })
        val editRows = { lookups.fragment<LookupEnglishHistoryEditFragment>()?.rows() }
        lookups.historyFragment!!.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick() // 编辑
        idleUntil { editRows()?.size == 6 }
        val edit = lookups.fragment<LookupEnglishHistoryEditFragment>()!!.requireView()
        val editList = edit.findViewById<RecyclerView>(R.id.content_rv).also { DictSteps.layOut(it) }
        editList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.history_item_ll).performClick() // ticks the newest
        edit.findViewById<View>(R.id.tv_toolbar_right2).performClick() // 删除
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        val rest = newest.minus("587726904")
        idleUntil { lookups.historyFragment?.isVisible == true && rows() == rest }
        lookups.historyFragment!!.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick() // 编辑 again: the rest, none ticked
        idleUntil { editRows() == rest }
        assertEquals(rest, editRows())
        edit.findViewById<View>(R.id.tv_toolbar_right2).performClick() // 删除
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast())
        edit.findViewById<View>(R.id.tv_toolbar_right1).performClick() // 全选
        edit.findViewById<View>(R.id.tv_toolbar_right2).performClick() // 删除
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        idleUntil { lookups.historyFragment?.isVisible == true && rows()?.isEmpty() == true }
        assertEquals(emptyList<Any>(), rows())
    }

    /**
     * On a tablet: the left pane's lookup history (查看全部) deletes a ticked row in its edit page; 编辑 again
     * lists the rest, none ticked: 删除 asks to tick one.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun tabletLookupHistoryEditShowsTheRest() {
        val main = AppStart.runToMainScreen { _, _ -> }.last() as MainPadActivity
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun <F : Fragment> shown(type: Class<F>) = all(main.supportFragmentManager).filterIsInstance(type).firstOrNull { it.isVisible }
        fun Fragment.rows() = view?.findViewById<RecyclerView>(R.id.content_rv)?.let { (it.adapter as BaseQuickAdapter<*, *>).data }
        listOf("587726900", "587726902").forEach { uwid ->
            repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(200) } // the history keeps the second of a look-up
            main.openWordByUwid(uwid)
            idleUntil { shown(WordPageFragment::class.java)?.let { it.arguments?.getString("extra_uwid") == uwid && with(DictSteps) { it.shown() } } == true }
        }
        val history = { shown(LookupEnglishHistoryFragment::class.java) }
        val editRows = { shown(LookupEnglishHistoryEditFragment::class.java)?.rows() }
        idleUntil { shown(SearchEnglishHistoryFragment::class.java)?.view?.findViewById<View>(R.id.look_all_search_history)?.isShown == true }
        shown(SearchEnglishHistoryFragment::class.java)!!.requireView().findViewById<View>(R.id.look_all_search_history).performClick() // 查看全部
        idleUntil { history()?.rows()?.take(2) == listOf("587726902", "587726900") }
        val all = history()!!.rows()!!
        assertEquals(listOf("587726902", "587726900"), all.take(2)) // newest first
        history()!!.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick() // 编辑
        idleUntil { editRows() == all }
        val edit = shown(LookupEnglishHistoryEditFragment::class.java)!!.requireView()
        edit.findViewById<RecyclerView>(R.id.content_rv).also { DictSteps.layOut(it) }
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.history_item_ll).performClick() // ticks the newest
        edit.findViewById<View>(R.id.tv_toolbar_right2).performClick() // 删除
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        val rest = all.drop(1)
        idleUntil { history()?.rows() == rest }
        history()!!.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick() // 编辑 again: the rest, none ticked
        idleUntil { editRows() == rest }
        assertEquals(rest, editRows())
        edit.findViewById<View>(R.id.tv_toolbar_right2).performClick() // 删除
        idleUntil { ShadowToast.getTextOfLatestToast() == "请选择要删除的记录" }
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast())
    }

    /** A word the lexicon lacks ends in the word page's reload view. */
    @Test
    fun wordNotInLexiconShowsReload() {
        val search = openSearch()
        search.openWordByUwid("123")
        val page = DictSteps.follow(search, WordPagesActivity::class.java)
        val reload = { page.fragment<WordPageFragment>()?.view?.findViewById<View>(R.id.tv_reload) }
        idleUntil { reload()?.isShown == true }
        assertTrue(reload()!!.isShown)
    }

    /** The tablet's word pane shows the default word's entry after the start (the lexicon's word, not the reload view). */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun tabletWordPaneShowsEntryAfterStart() {
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val pane = { all(main.supportFragmentManager).filterIsInstance<WordPageFragment>().firstOrNull { with(DictSteps) { it.shown() } } }
        idleUntil { pane() != null }
        assertTrue(pane()!!.entry().contains("a list of the words of a language"))
        assertFalse(pane()!!.requireView().findViewById<View>(R.id.tv_reload).isShown)
    }
}
