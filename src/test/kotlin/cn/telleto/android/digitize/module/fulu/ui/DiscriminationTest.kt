package cn.telleto.android.digitize.module.fulu.ui

import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.bridge
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.link
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.web
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscriminationTest {

    /**
     * The entry of "happy" links its discrimination note; the link opens the note's page, which is given the
     * note's id and, when its script asks for its data, the note from the lexicon (heading in the title bar).
     */
    @Test
    fun entryLinkOpensTheDiscriminationNote() {
        val happy = EntrySteps.entry("happy", "587726904")
        happy.jsInterface!!.tellNative("""{"type":"bx","uwid":"${happy.link("bianxi").getString("uwid")}"}""")
        idleUntil { shadowOf(happy.requireActivity()).peekNextStartedActivity() != null }
        val note = DictSteps.follow(happy.requireActivity(), FuluContentWebActivity::class.java)
        val page = note.supportFragmentManager.fragments.filterIsInstance<FuluContentPageWebFragment>().single()
        val web = page.requireView().web()
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://localhost/lanmu/usage/word.html", shadowOf(web).lastLoadedUrl)
        assertTrue((web.parent as android.view.View).run { isShown && height > 0 }) // the page's frame (Robolectric's WebView measures 0)
        assertTrue(web.serve(shadowOf(web).lastLoadedUrl).contains("\"q\":\"700000001\""))

        web.bridge().getPageData("""{"data":{"currentid":"700000001"}}""")
        idleUntil { shadowOf(web).lastLoadedUrl.startsWith("javascript:onGetPageDataSuccess(") }
        assertTrue(shadowOf(web).lastLoadedUrl.contains("glad 多指因某件事而高兴"))
        assertEquals("happy 与 glad 辨析", note.viewModel.toolbarConfigLiveData.value!!.title.get())
    }
}
