package cn.telleto.android.digitize.module.dict.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.ocr.widget.AppHandWritingBoardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HandWritingTest {

    /** Job 7: a stroke drawn on the handwriting board goes to the recognizer; nothing recognised shows its message, no candidates. */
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
        assertEquals("", search.findViewById<android.widget.EditText>(R.id.search_view).text.toString())
        val panel = search.inputFragment!!.childFragmentManager.fragments.filterIsInstance<HandWritingFragment>().single()
        assertEquals(0, panel.requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter!!.itemCount)
    }
}
