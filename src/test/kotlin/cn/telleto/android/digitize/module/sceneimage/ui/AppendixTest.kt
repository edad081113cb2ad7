package cn.telleto.android.digitize.module.sceneimage.ui

import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.bridge
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.link
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.web
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppendixTest {

    /**
     * The entry of "go" links its appendix (the irregular verbs); the link opens that appendix page from the
     * lexicon, whose table lists the verb forms, and tapping a verb in it opens that verb's entry.
     */
    @Test
    fun entryLinkOpensAppendixPageAndItsWord() {
        val go = EntrySteps.entry("go", "587726905")
        go.jsInterface!!.tellNative(go.link("fulu").put("type", "fulu").toString())
        idleUntil { shadowOf(go.requireActivity()).peekNextStartedActivity() != null }
        val appendix = DictSteps.follow(go.requireActivity(), AppendixWebActivity::class.java)
        val web = appendix.supportFragmentManager.fragments.filterIsInstance<AppendixWebFragment>().single().requireView().web()
        assertEquals("https://localhost/fulu/html/page1.html?aim=不规则动词表", shadowOf(web).lastLoadedUrl)
        assertTrue((web.parent as android.view.View).run { isShown && height > 0 }) // the page's frame (Robolectric's WebView measures 0)
        val page = web.serve(shadowOf(web).lastLoadedUrl)
        assertTrue(page.contains("不规则动词表") && page.contains("<td>went</td><td>gone</td>") && page.contains("data-uwid=\"587726905\""))
        // the page's load callbacks, as the app's WebView fires them: the loading view shows, then hides
        shadowOf(web).webViewClient.run { onPageStarted(web, shadowOf(web).lastLoadedUrl, null); onPageFinished(web, shadowOf(web).lastLoadedUrl) }
        assertEquals(android.view.View.GONE, appendix.findViewById<android.view.View>(R.id.ll_loading).visibility)

        web.bridge().findWordByUwid("""{"uwid":"587726905"}""")
        val intent = shadowOf(appendix).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, intent.component?.className)
        assertEquals("587726905", intent.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
    }
}
