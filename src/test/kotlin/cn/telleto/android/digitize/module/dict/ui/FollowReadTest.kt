package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.view.View
import appserver.ServerState
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.lib.lesson.LessonHost.idleUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteBuffer
import kotlin.math.sin

/** Pronunciation scoring from a word's entry, recorded on the host's audio recorder. */
@RunWith(RobolectricTestRunner::class)
class FollowReadTest {

    @After
    fun microphoneOff() = ShadowAudioRecord.clearSource()

    /** A member taps the entry's follow-read: the recorder dialog shows; a voiced take is scored 100 and the score goes to the page. */
    @Test
    fun spokenWordIsScoredOnItsEntry() {
        AppStart.runToMainScreen { _, _ -> }
        // the test's own call marks a membership order paid on the server; the next start's entitlement check stores it
        val now = System.currentTimeMillis() / 1000
        val order = AppOrderInfo().apply { grant = "4404224"; order_id = "o19"; cert = "paid"; expire = now + 30 * 86400; ettl = expire }
        ServerState.clients.keys.forEach { ServerState.table("grants")[it] = JsonObject().apply { add("4404224", JsonParser.parseString(Gson().toJson(order))) } }
        AppStart.runToMainScreen { _, _ -> }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the microphone hears a steady voice (a 440 Hz tone), in real time
        var n = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                for (i in 0 until size / 2) {
                    val s = (8000 * sin(2 * Math.PI * 440 * n++ / 16000)).toInt()
                    buffer.put(2 * i, s.toByte()).put(2 * i + 1, (s shr 8).toByte())
                }
                return size
            }
        })

        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        val entry = DictSteps.openEntry(search, "587726900") { search.openWordByUwid("587726900") }
        entry.jsInterface!!.beginEvaluating("""{"uwid":"587726900","successCallback":"onScore"}""")
        val dialog = { entry.requireActivity().supportFragmentManager.findFragmentByTag("DialogVoiceRecoder") as? DialogVoiceRecoder }
        assertTrue(idleUntil { dialog()?.view != null })
        Thread.sleep(1500)
        dialog()!!.getContentView().findViewById<View>(R.id.waveform_view).performClick()
        assertTrue(idleUntil { shadowOf(entry.webView).lastLoadedUrl.orEmpty().contains("onScore") })
        assertTrue(shadowOf(entry.webView).lastLoadedUrl, shadowOf(entry.webView).lastLoadedUrl.contains(""""score":100"""))
    }
}
