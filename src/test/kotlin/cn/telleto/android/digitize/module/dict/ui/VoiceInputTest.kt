package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.InputKit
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
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {

    @After
    fun microphoneOff() = ShadowAudioRecord.clearSource()

    /** Job 8: holding the record button records from the microphone; the recognizer ends the session with nothing recognised. */
    @Test
    fun recordingEndsWithNothingRecognised() {
        val heard = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes step 2) audioData[offsetInBytes + i + 1] = (if (i / 2 % 40 < 20) 40 else -40).toByte()
                heard.addAndGet(sizeInBytes)
                Thread.sleep(20)
                return sizeInBytes
            }
        })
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
        hold(1000)
        InputKit.idleUntil { search.findViewById<View>(R.id.backspace).visibility == View.VISIBLE && heard.get() > 0 }

        assertTrue(heard.get() > 0)
        val panel = search.inputFragment!!.childFragmentManager.fragments.filterIsInstance<VoiceInputFragment>().single()
        assertEquals(0, panel.requireView().findViewById<RecyclerView>(R.id.rv_voice_result_list).adapter!!.itemCount)
        assertEquals(View.INVISIBLE, panel.requireView().findViewById<View>(R.id.voice_level).visibility)
        assertEquals("", search.findViewById<android.widget.EditText>(R.id.search_view).text.toString())
    }
}
