package cn.telleto.android.digitize.module.init

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @After
    fun settle() = InputKit.settle()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("hdoxfordlearnerdict://$path"))

    /** After a first run, the launcher screen opened with [intent] starts this screen (its class, its intent). */
    private fun open(intent: Intent): Pair<String, Intent> {
        AppStart.runToMainScreen { _, _ -> }
        val init = Robolectric.buildActivity(InitActivity::class.java, intent).setup().get()
        var next: Intent? = null
        AppStart.idleUntil { shadowOf(init).nextStartedActivity?.also { next = it } != null }
        return app.packageManager.resolveActivity(next!!, 0)!!.activityInfo.name to next!!
    }

    /** A word link opens the search with its word, a uwid link the word page of that uwid. */
    @Test
    fun wordLinksOpenTheirScreensWithTheirWord() {
        val (search, searchIntent) = open(link("share?word=apple"))
        assertEquals(WordSearchActivity::class.java.name, search)
        val screen = Robolectric.buildActivity(WordSearchActivity::class.java, searchIntent).setup().get()
        AppStart.idleUntil { screen.findViewById<EditText>(R.id.search_view).text.isNotEmpty() }
        assertEquals("apple", screen.findViewById<EditText>(R.id.search_view).text.toString())

        val (word, wordIntent) = open(link("share?uwid=20931&gtype=17204"))
        assertEquals(WordPagesActivity::class.java.name, word)
        assertEquals("20931", wordIntent.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
    }

    /** A page link on a tablet opens the tablet home at that page. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun pageLinkOpensTabletHome() {
        val (home, intent) = open(link("open?page=index"))
        assertEquals(MainPadActivity::class.java.name, home)
        assertEquals("index", intent.getStringExtra("extra_auto_page"))
    }

    /** The camera shortcut reaches the text recognition screen through the home's auto page. */
    @Test
    fun cameraShortcutOpensTextRecognition() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val shortcut = Intent(Intent.ACTION_VIEW).setClassName(app, InitActivity::class.java.name).putExtra("extra_page_type", "camera")
        val (home, intent) = open(shortcut)
        assertEquals(MainActivity::class.java.name, home)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(TextRecognitionActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
