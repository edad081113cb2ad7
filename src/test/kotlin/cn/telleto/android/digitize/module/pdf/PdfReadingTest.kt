package cn.telleto.android.digitize.module.pdf

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.lib.ai.ui.GrammaticalAnalysisActivity
import com.welderex.lib.lesson.LessonHost
import com.welderex.lib.lesson.LessonHost.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** PdfViewerActivity (the lesson PDF of LessonPdfShowActivity opens in LessonCourseTest). */
@RunWith(RobolectricTestRunner::class)
class PdfReadingTest {

    /** A grammar point of an analysed sentence opens its page of the grammar book from the server; scrolling on asks for the membership. */
    @Test
    fun grammarPointOpensItsPageAndScrollingOnAsksForMembership() {
        LessonHost.start()
        val analysis = InputKit.start(GrammaticalAnalysisActivity::class.java, Intent()
            .putExtra("extra_sentence_list_index", 0).putStringArrayListExtra("extra_sentence_list", arrayListOf("I like green apples.")))
        val tags = analysis.findViewById<RecyclerView>(R.id.recycle_view_recommend)
        val tag = { InputKit.views(tags).firstOrNull { it is TextView && it.text.toString() == "like" } }
        idleUntil { tag() != null }
        generateSequence(tag()) { it.parent as View }.first { it.parent == tags }.performClick()
        idleUntil { shadowOf(analysis).peekNextStartedActivity() != null }
        val intent = shadowOf(analysis).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, analysis.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val viewer = InputKit.start(PdfViewerActivity::class.java, intent)
        idleUntil { viewer.pageAdapter.pages == listOf("12") }
        assertEquals(listOf("12"), viewer.pageAdapter.pages)
        assertEquals("%PDF", File(viewer.getPdfPath("12")).readText().take(4))
        val list = viewer.findViewById<RecyclerView>(R.id.recycle_view)
        idleUntil { list.childCount == 1 }
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + viewer.getPdfPath("12"), shadowOf(list.getChildAt(0) as WebView).lastLoadedUrl)

        // a one-finger drag past the free page
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300L, action, 100f, y, 0)) }
        idleUntil { viewer.supportFragmentManager.fragments.any { it is DialogPurchase } }
        assertTrue(viewer.supportFragmentManager.fragments.any { it is DialogPurchase })
    }
}
