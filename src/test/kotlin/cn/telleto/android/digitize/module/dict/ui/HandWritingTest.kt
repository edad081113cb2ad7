package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.ocr.widget.AppHandWritingBoardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HandWritingTest {

    /** In English (the default): a stroke drawn on the board goes to the recognizer; nothing recognised shows its message, no candidates. */
    @Test
    fun strokeReachesRecognizer() {
        val search = InputKit.openSearch()
        search.findViewById<View>(R.id.iv_edit).performClick()
        InputKit.idleUntil { search.findViewById<View>(R.id.hand_canvas) != null }
        val board = search.findViewById<AppHandWritingBoardView>(R.id.hand_canvas)
        val t = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        for (i in 1..12) board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 20f + i * 12, 20f + i * 9, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 164f, 128f, 0))

        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("未识别到文字", ShadowToast.getTextOfLatestToast())
        assertEquals("", search.findViewById<EditText>(R.id.search_view).text.toString())
        val panel = search.inputFragment!!.childFragmentManager.fragments.filterIsInstance<HandWritingFragment>().single()
        assertEquals(0, panel.requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter!!.itemCount)
        assertTrue(board.isShown && board.height > 0) // the board has room to write on
    }

    /** In Chinese: 十 and 人 drawn on the board are recognised by the server (zinnia); a candidate tapped goes into the search field. */
    @Test
    fun chineseCharactersDrawnAreRecognised() {
        val (search, panel) = openChineseBoard()
        draw(panel, TEN)
        val ten = candidates(panel)
        assertTrue(ten.toString(), "十" in ten)
        tap(panel, "十")
        draw(panel, PERSON)
        val person = candidates(panel)
        assertTrue(person.toString(), "人" in person)
        tap(panel, "人")
        assertEquals("十人", search.findViewById<EditText>(R.id.search_view).text.toString())
    }

    /** A stray stroke wiped with the backspace is dropped: the candidates go, the field keeps its text, the next character is read alone. */
    @Test
    fun strayStrokeWipedByBackspace() {
        val (search, panel) = openChineseBoard()
        draw(panel, listOf(stroke(40f, 60f, 200f, 200f)))
        assertTrue(candidates(panel).isNotEmpty())
        panel.requireView().findViewById<View>(R.id.iv_backspace).performClick()
        assertEquals(0, panel.requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter!!.itemCount)
        assertEquals("", search.findViewById<EditText>(R.id.search_view).text.toString())
        draw(panel, TEN)
        assertTrue("十" in candidates(panel))
    }

    private fun openChineseBoard(): Pair<WordSearchActivity, HandWritingFragment> {
        val search = InputKit.openSearch()
        search.findViewById<View>(R.id.iv_edit).performClick()
        InputKit.idleUntil { search.findViewById<View>(R.id.rb_chinese) != null }
        search.findViewById<View>(R.id.rb_chinese).performClick()
        return search to search.inputFragment!!.childFragmentManager.fragments.filterIsInstance<HandWritingFragment>().single()
    }

    /** Draws [strokes] on the board as a finger does, a short lift between them. */
    private fun draw(panel: HandWritingFragment, strokes: List<List<Pair<Float, Float>>>) {
        val board = panel.requireView().findViewById<View>(R.id.hand_canvas)
        for (points in strokes) {
            val t = SystemClock.uptimeMillis()
            points.forEachIndexed { i, (x, y) ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, x, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        }
    }

    /** The candidates the panel's list shows once the recogniser has answered. */
    private fun candidates(panel: HandWritingFragment): List<String> {
        val list = panel.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        InputKit.idleUntil { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_hand_writing_chinese).text.toString() }
    }

    private fun tap(panel: HandWritingFragment, character: String) {
        val list = panel.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_hand_writing_chinese).text == character }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A stroke from (x0, y0) to (x1, y1), bent towards (cx, cy), as 13 touch points. */
    private fun stroke(x0: Float, y0: Float, x1: Float, y1: Float, cx: Float = (x0 + x1) / 2, cy: Float = (y0 + y1) / 2) =
        (0..12).map { val t = it / 12f; val u = 1 - t; (u * u * x0 + 2 * u * t * cx + t * t * x1) to (u * u * y0 + 2 * u * t * cy + t * t * y1) }

    private val TEN = listOf(stroke(30f, 126f, 210f, 114f), stroke(120f, 30f, 120f, 210f))
    private val PERSON = listOf(stroke(130f, 40f, 40f, 200f, 124f, 130f), stroke(116f, 110f, 210f, 200f, 150f, 170f))
}
