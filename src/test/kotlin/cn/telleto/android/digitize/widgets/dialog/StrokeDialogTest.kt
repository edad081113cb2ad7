package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.webkit.WebView
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.bridge
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.web
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StrokeDialogTest {

    /** Types [key] in the home search and asks the suggestion page for its writing panel, as the page's script does. */
    private fun strokeDialog(key: String): Pair<WordSearchActivity, DialogStrokeShow> {
        val (search, suggest) = EntrySteps.search(key)
        suggest.suggestJsInterface!!.popupContentPanel("""{"x":"10","y":"20","key":"$key","type":"shuxie","successCallback":"onPanel"}""")
        idleUntil { suggest.strokeShowDialog?.isResumed == true }
        return search to suggest.strokeShowDialog!!
    }

    /** The page is loaded; once the WebView reports it finished, the app answers its script: the last javascript: call. */
    private fun pageGets(web: WebView, page: String): String {
        assertEquals("https://localhost/$page", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        idleUntil { shadowOf(web).lastLoadedUrl.startsWith("javascript:loadNewSvg(") }
        return shadowOf(web).lastLoadedUrl
    }

    /**
     * The suggestion page's writing panel opens the stroke-order dialog, whose page (from the lexicon's
     * ui_resources) gets the character's strokes from the lexicon; its "练一练" opens the self-write dialog, whose
     * page gets the same strokes.
     */
    @Test
    fun strokeOrderAndSelfWriteShowTheLexiconsStrokes() {
        val (search, dialog) = strokeDialog("好")
        val web = dialog.requireView().web()
        assertTrue(web.serve("https://localhost/bishun/html/bishunBig.html").contains("loadNewSvg"))
        val call = pageGets(web, "bishun/html/bishunBig.html")
        assertTrue(call.contains("\"key\":\"好\"") && call.contains("M250 200 L180 520 L420 800"))

        web.bridge().tellNative("""{"toWrite":1,"key":"好"}""")
        idleUntil { search.supportFragmentManager.findFragmentByTag("DialogWordSelfWrite")?.isResumed == true }
        val write = search.supportFragmentManager.findFragmentByTag("DialogWordSelfWrite") as DialogWordSelfWrite
        val step = pageGets(write.requireView().web(), "bishun/html/bishunStep.html")
        assertTrue(step.contains("M250 200 L180 520 L420 800"))
        assertTrue(write.requireView().findViewById<View>(R.id.hand_canvas).run { isShown && width > 0 && height > 0 })
    }

    /** A character the stroke lexicon lacks: the dialog offers its retry row and loads no page. */
    @Test
    fun characterWithoutStrokesOffersRetry() {
        val (_, dialog) = strokeDialog("书")
        idleUntil { dialog.requireView().findViewById<View>(R.id.ll_retry).isShown }
        assertTrue(dialog.requireView().findViewById<View>(R.id.ll_retry).isShown)
        assertNull(shadowOf(dialog.requireView().web()).lastLoadedUrl)
    }
}
