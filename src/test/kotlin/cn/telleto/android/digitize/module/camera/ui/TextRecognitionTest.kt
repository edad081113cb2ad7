package cn.telleto.android.digitize.module.camera.ui

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionTest {

    /**
     * The search panel's camera offers the recognition data on first use; once downloaded, holding the
     * recognise button on a printed word looks up the word Tesseract read and shows its entry; a word the lexicon
     * lacks shows that nothing was found for it; in a printed line, the word under the aim is looked up.
     */
    @Test
    fun recognisedWordShowsItsEntry() {
        OcrSteps.photograph("happy")
        val search = InputKit.openSearch()
        shadowOf(search.application).grantPermissions(Manifest.permission.CAMERA)
        search.findViewById<View>(R.id.iv_ocr).performClick()
        InputKit.idleUntil { shadowOf(search).peekNextStartedActivity() != null }
        val camera = InputKit.next(search, TextRecognitionActivity::class.java)
        val fragment = camera.supportFragmentManager.fragments.filterIsInstance<TextRecognitionFragment>().single()
        val surface = fragment.requireView().findViewById<View>(R.id.mySurfaceView)
        assertEquals(View.GONE, surface.visibility)

        // first use: the dialog offers the recognition data, which the server sends
        val dialog = camera.supportFragmentManager.fragments.filterIsInstance<DialogResourceDownload>().single()
        dialog.requireView().findViewById<View>(R.id.tv_start).performClick()
        assertTrue(OcrSteps.idleUntil { surface.isShown && fragment.camera != null })

        fun hold() = fragment.requireView().findViewById<View>(R.id.img_english_press).let { press ->
            val t = SystemClock.uptimeMillis()
            press.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        }
        fun release() = fragment.requireView().findViewById<View>(R.id.img_english_press).let { press ->
            val t = SystemClock.uptimeMillis()
            press.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        val popup = fragment.previewView!!
        fun shown(id: Int) = InputKit.views(popup.findViewById<RecyclerView>(R.id.recycle_view)).filterIsInstance<TextView>()
            .filter { it.isShown && it.id == id }.map { it.text.toString() }.toList()

        val word = fragment.requireView().findViewById<TextView>(R.id.tv_english_press)
        assertTrue(word.isShown && word.width > 0 && word.text.toString() == camera.getString(R.string.ocr_2_press)) // the button shows its word from the start
        hold()
        assertTrue(OcrSteps.idleUntil { shown(R.id.tv_pinyin).isNotEmpty() })
        assertEquals(listOf("happy"), shown(R.id.tv_pinyin))
        assertTrue(shown(R.id.tv_def).single().isNotEmpty())
        release()

        // a word the lexicon lacks: Tesseract reads it, the look-up finds nothing
        OcrSteps.photograph("zebra")
        Thread.sleep(1100)
        hold()
        assertTrue(OcrSteps.idleUntil { shown(R.id.tv_empty).isNotEmpty() })
        assertEquals(listOf(camera.getString(R.string.ocr_no_result, "zebra")), shown(R.id.tv_empty))

        // a printed line with the aim on happy looks happy up
        release()
        OcrSteps.photograph("We are happy today.")
        Thread.sleep(1100)
        hold()
        assertTrue(OcrSteps.idleUntil { shown(R.id.tv_pinyin).isNotEmpty() })
        assertEquals(listOf("happy"), shown(R.id.tv_pinyin))
    }
}
