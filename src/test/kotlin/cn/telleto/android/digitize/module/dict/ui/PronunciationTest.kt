package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.AppStart
import com.welderex.lib.lesson.LessonHost.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 11 (the lexicon's own sounds play in WordSearchTest): a sound the entry names by the server's audio URL. */
@RunWith(RobolectricTestRunner::class)
class PronunciationTest {

    /** The entry asks for a sound the device lacks: it is fetched from the server's audio URL and handed to the page to play. */
    @Test
    fun entrySoundComesFromServersAudioUrl() {
        AppStart.runToMainScreen { _, _ -> }
        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        val entry = DictSteps.openEntry(search, "587726900") { search.openWordByUwid("587726900") }
        entry.jsInterface!!.requestAudioUrl("""{"uwid":"587726900","type":"word","lang":"b","name":"https://audio.dict-host.example/audio/b/apple_gb_1.mp3"}""")
        val call = { shadowOf(entry.webView).lastLoadedUrl.orEmpty() }
        assertTrue(call(), idleUntil { call().contains("onRequestAudioUrlSuccess") })
        val path = JSONObject(call().substring(call().indexOf('{'), call().lastIndexOf('}') + 1)).getString("url")
        assertEquals(listOf<Byte>(-1, -5), File(path).readBytes().take(2))
    }
}
