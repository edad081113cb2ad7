package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps.entry
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.SignIn
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ai.ui.GrammaticalAnalysisActivity
import com.welderex.lib.lesson.LessonHost.idleUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.AppAudioPlayer
import java.io.File

/** The lexicon's own sounds are fetched in WordSearchTest: a sound the entry names by the server's audio URL; text to speech. */
@RunWith(RobolectricTestRunner::class)
class PronunciationTest {

    @After
    fun settle() = InputKit.settle()

    /**
     * The entry's sound button asks for a sound the device lacks, with what the page's script sends (the pronunciation's
     * audio URL from the lexicon's word data): it is fetched from the server and handed to the page to play.
     */
    @Test
    fun entrySoundComesFromServersAudioUrl() {
        AppStart.runToMainScreen { _, _ -> }
        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        val entry = DictSteps.openEntry(search, "587726900") { search.openWordByUwid("587726900") }
        val pron = JSONObject(Regex("var WORD = (\\{.*\\});").find(entry.entry())!!.groupValues[1]).getJSONArray("pron").getJSONObject(0)
        assertTrue(entry.webView!!.serve("https://localhost/js/word.js").contains("name: p.url, lang: p.lang, type: 'word'"))
        entry.jsInterface!!.requestAudioUrl(JSONObject().put("uwid", "587726900").put("name", pron.getString("url"))
            .put("lang", pron.getString("lang")).put("type", "word").toString())
        val call = { shadowOf(entry.webView).lastLoadedUrl.orEmpty() }
        assertTrue(call(), idleUntil { call().contains("onRequestAudioUrlSuccess") })
        val path = JSONObject(call().substring(call().indexOf('{'), call().lastIndexOf('}') + 1)).getString("url")
        assertEquals(listOf<Byte>(-1, -5), File(path).readBytes().take(2))
        // the page's script plays the file it is handed (the page's address of the path reads the file), and takes a failure quietly
        val script = entry.webView!!.serve("https://localhost/js/word.js")
        assertTrue(script.contains("window.onRequestAudioUrlSuccess = function (d) { new Audio(d.url).play(); };"))
        assertTrue(script.contains("window.onRequestAudioUrlFailed = function (d) {};"))
        assertEquals(File(path).readBytes().decodeToString(), entry.webView!!.serve("https://localhost$path"))
    }

    /** The page's player asks for the entry's sound from a byte on, as when it seeks in it: it gets the file from that byte. */
    @Test
    fun entrySoundSeekGetsBytesFromThere() {
        AppStart.runToMainScreen { _, _ -> }
        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        val entry = DictSteps.openEntry(search, "587726900") { search.openWordByUwid("587726900") }
        val pron = JSONObject(Regex("var WORD = (\\{.*\\});").find(entry.entry())!!.groupValues[1]).getJSONArray("pron").getJSONObject(0)
        entry.jsInterface!!.requestAudioUrl(JSONObject().put("uwid", "587726900").put("name", pron.getString("url"))
            .put("lang", pron.getString("lang")).put("type", "word").toString())
        val call = { shadowOf(entry.webView).lastLoadedUrl.orEmpty() }
        assertTrue(call(), idleUntil { call().contains("onRequestAudioUrlSuccess") })
        val path = JSONObject(call().substring(call().indexOf('{'), call().lastIndexOf('}') + 1)).getString("url")
        val seek = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://localhost$path")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("Range" to "bytes=2-")
        }
        val reply = shadowOf(entry.webView).webViewClient.shouldInterceptRequest(entry.webView, seek)!!
        assertEquals(206, reply.statusCode)
        assertTrue(reply.data.readBytes().contentEquals(File(path).readBytes().drop(2).toByteArray()))
    }

    /** An analysed sentence's speaker: signed out, it asks to sign in; signed in, the server's speech of the sentence plays in the app's player. */
    @Test
    fun sentenceSpeakerPlaysServersSpeech() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val sentence = "I like green apples."
        val analysis = { InputKit.start(GrammaticalAnalysisActivity::class.java, Intent()
            .putExtra("extra_sentence_list_index", 0).putStringArrayListExtra("extra_sentence_list", arrayListOf(sentence))) }
        val signedOut = SignIn.signedOut(analysis())
        signedOut.findViewById<View>(R.id.iv_sentence_tts_origin).performClick()
        assertEquals(WelderexSignOnActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)

        SignIn.asNewUser(main)
        analysis().findViewById<View>(R.id.iv_sentence_tts_origin).performClick()
        val player = (WelderexAppSpeechApi.sharedAppAudioPlayer as AppAudioPlayer).mediaPlayer
        assertTrue(idleUntil { player.isPlaying })
        val speech = File(main.cacheDir, WelderexAppStringApi.getMD5String(sentence)!!)
        assertEquals(DataSource.toDataSource(speech.absolutePath), shadowOf(player).dataSource)
        // the stand-in voices each of the 4 words as 0.3 s of 16 kHz 16-bit sound
        assertEquals("RIFF" to 44 + 4 * 9600, speech.readText(Charsets.ISO_8859_1).take(4) to speech.length().toInt())
    }
}
