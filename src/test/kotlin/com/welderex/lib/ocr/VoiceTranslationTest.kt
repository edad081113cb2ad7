package com.welderex.lib.ocr

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.SignIn
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.AppAudioPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceTranslationTest {

    @After
    fun microphoneOff() = ShadowAudioRecord.clearSource()

    /**
     * Holding the English button records a phrase (what the speech engine hears so far shows meanwhile); what it
     * heard and the server's translation of it show in the chat list, and the translation's play button plays the
     * server's speech of it.
     */
    @Test
    fun spokenPhraseIsTranslated() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        WelderexOcrPpModule.openVoiceTranslation(main)
        val page = InputKit.next(main, VoiceTranslationActivity::class.java)
        shadowOf(page.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val button = page.mDataBinding.buttonTranslateEn
        fun hold(ms: Long, held: () -> Unit = {}) {
            val t = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            InputKit.pass(ms)
            held()
            button.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        hold(800) // the first press fetches the speech token from the server
        InputKit.pass(1000)

        val phrase = "i like green apples"
        val spoken = InputKit.microphone(InputKit.speech(phrase, "-v", "en-us"))
        var partial = ""
        hold(3000) { InputKit.idleUntil(spoken); partial = page.mDataBinding.tvVoicePartial.text.toString() } // released once the phrase is said
        val rows = { page.translationAdapter.items.orEmpty() }
        InputKit.idleUntil { rows().singleOrNull()?.translation != null }
        val row = rows().single()
        val heard = row.content!!
        assertTrue(heard, phrase.split(" ").count { it in heard.split(" ") } * 2 > phrase.split(" ").size)
        assertTrue(partial.isNotEmpty()) // what it had heard while the button was held
        assertEquals(heard.split(" ").joinToString(" / "), row.translation)

        assertTrue(page.mDataBinding.buttonTranslateCn.run { isShown && width > 0 && right <= button.left }) // 中文 beside 英文, not under it
        val list = page.mDataBinding.rvTranslation
        DictSteps.layOut(list)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(heard to row.translation, item.findViewById<TextView>(R.id.content_view).text.toString() to item.findViewById<TextView>(R.id.translation_view).text.toString())
        item.findViewById<View>(R.id.iv_voice_translate).performClick()
        val player = (WelderexAppSpeechApi.sharedAppAudioPlayer as AppAudioPlayer).mediaPlayer
        InputKit.idleUntil { player.isPlaying }
        val speech = File(page.cacheDir, WelderexAppStringApi.getMD5String(row.translation!!)!!)
        assertEquals(DataSource.toDataSource(speech.absolutePath), shadowOf(player).dataSource)
    }
}
