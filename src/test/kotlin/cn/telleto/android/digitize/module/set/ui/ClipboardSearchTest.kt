package cn.telleto.android.digitize.module.set.ui

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.service.ClipboardSearchService
import com.welderex.asr.api.WelderexAppSpeechApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import welderex.hub.AppAudioPlayer
import welderex.hub.PrefDelegate

@RunWith(RobolectricTestRunner::class)
class ClipboardSearchTest {

    /** The copy-search switch starts the clipboard listener; a copied word (apple, kitchen) shows its entries in the floating popup, whose horn plays the word. */
    @Test
    fun copiedWordShowsEntries() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val suspend = InputKit.start(SuspendActivity::class.java, Intent(main, SuspendActivity::class.java))
        suspend.findViewById<View>(R.id.sc_overapp_copy_switch).performClick()
        val copySearch by PrefDelegate("075", false)
        assertTrue(copySearch)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals("1", started.getStringExtra("extra_key_command"))
        val service = Robolectric.buildService(ClipboardSearchService::class.java, started).create().startCommand(0, 1).get()

        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "Apple"))
        InputKit.idleUntil { service.mExamFeedbackPopup?.adapter?.data?.isNotEmpty() == true }
        val entry = service.mExamFeedbackPopup!!.adapter!!.data.single() as DictWord
        assertEquals("apple" to "a round fruit with shiny red or green skin and firm white flesh", entry.word to entry.def)
        // a copied kitchen (a headword the picture dictionary added) shows its row
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "kitchen"))
        val kitchen = { InputKit.views(service.mExamFeedbackPopup!!).any { it.id == R.id.tv_def && (it as TextView).text.toString() == "a room where food is prepared and cooked" && it.isShown && it.width > 0 } }
        InputKit.idleUntil(kitchen)
        assertTrue(kitchen())
        // a copied apply: its row's horn plays the word's sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "apply"))
        val horn = { InputKit.views(service.mExamFeedbackPopup!!).singleOrNull { it.id == R.id.play_sound && it.isShown && it.width > 0 } as ImageView? }
        InputKit.idleUntil { horn()?.drawable != null && (horn()!!.tag as? DictWord.DictPronounce)?.name == "apply_gb_1.mp3" }
        horn()!!.performClick()
        val player = (WelderexAppSpeechApi.sharedAppAudioPlayer as AppAudioPlayer).mediaPlayer
        InputKit.idleUntil { player.isPlaying }
        assertTrue(player.isPlaying)
        // the popup's close hides it
        val close = service.mExamFeedbackPopup!!.findViewById<View>(R.id.iv_close).also { assertTrue(it.isShown && it.width > 0) }
        close.performClick()
        assertEquals(View.GONE, service.mExamFeedbackPopup!!.visibility)
        // a copied Chinese word shows its meaning in the word popup (its layout lacked the list: the copy threw)
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "学"))
        val shown = { service.mWordShowView?.let { v -> InputKit.views(v).any { it is TextView && it.text.toString() == "to study; to learn" && it.isShown && it.width > 0 } } == true }
        InputKit.idleUntil(shown)
        assertTrue(shown())
    }

    /** The copy-search notification offers the opposite of the current state: tapped it pauses, tapped again it resumes, and so on. */
    @Test
    fun notificationPausesThenResumes() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val suspend = InputKit.start(SuspendActivity::class.java, Intent(main, SuspendActivity::class.java))
        suspend.findViewById<View>(R.id.sc_overapp_copy_switch).performClick()
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(ClipboardSearchService::class.java, started).create().startCommand(0, 1).get()
        val copySearch by PrefDelegate("075", false)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val tap = { service.onStartCommand(shadowOf(notifications.getNotification(1004).contentIntent).savedIntent, 0, 2) }
        tap()
        assertFalse(copySearch)
        tap()
        assertTrue(copySearch)
        tap()
        assertFalse(copySearch)
    }
}
