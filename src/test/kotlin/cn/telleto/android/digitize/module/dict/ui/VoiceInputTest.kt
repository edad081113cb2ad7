package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.adapter.VoiceInputResultAdapter
import cn.telleto.android.digitize.module.dict.ui.DictSteps.rows
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {

    @After
    fun microphoneOff() = ShadowAudioRecord.clearSource()

    /**
     * Holding the record button records from the microphone and the speech engine hears it: a silent take gives
     * nothing; a spoken phrase gives its words as a result, which a tap puts in the search field, whose suggestions show.
     */
    @Test
    fun spokenWordsReachSearchField() {
        val search = InputKit.openSearch()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        search.findViewById<View>(R.id.iv_voice).performClick()
        InputKit.idleUntil { search.findViewById<View>(R.id.iv_record) != null }
        val record = search.findViewById<View>(R.id.iv_record)
        fun hold(ms: Long) {
            val t = SystemClock.uptimeMillis()
            record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            InputKit.pass(ms)
            record.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        hold(500) // the first press fetches the speech token from the server
        InputKit.pass(1000)
        val panel = search.inputFragment!!.childFragmentManager.fragments.filterIsInstance<VoiceInputFragment>().single()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.rv_voice_result_list)
        val field = search.findViewById<EditText>(R.id.search_view)

        InputKit.microphone(ByteArray(0))
        hold(1000)
        InputKit.idleUntil { search.findViewById<View>(R.id.backspace).visibility == View.VISIBLE }
        InputKit.pass(1000)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, panel.requireView().findViewById<View>(R.id.voice_level).visibility)
        assertEquals("", field.text.toString())

        val phrase = "look up" // at 175 words a minute the engine hears it alike whatever silence follows (at 170 some lengths add "at")
        InputKit.microphone(InputKit.speech(phrase, "-v", "en-us", "-s", "175"))
        hold(2000)
        InputKit.idleUntil { list.adapter!!.itemCount > 0 }
        InputKit.idleUntil { list.isShown && list.height > 0 }
        assertTrue(list.isShown && list.height > 0 && record.height > 0) // the heard phrase shows above the record button
        val heard = (list.adapter as VoiceInputResultAdapter).data.single()
        assertTrue(heard, phrase.split(" ").count { it in heard.split(" ") } * 2 > phrase.split(" ").size)
        DictSteps.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        InputKit.idleUntil { (search.currentFragment as? SearchSuggestionFragment)?.inputKey == field.text.toString() }
        assertEquals(heard, field.text.toString().trim())
        val suggestions = (search.currentFragment as SearchSuggestionFragment).rows()
        assertTrue(suggestions.toString(), suggestions.isNotEmpty() && suggestions.all { it.first.startsWith(heard) })
    }
}
