package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import appserver.HomeApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromotionClickTest {

    @After
    fun unpublish() { HomeApi.notices.removeIf { it.get("nid").asString.startsWith("90") } }

    /** The server publishes a home feature dialog (type 4) whose tap carries [data]; from the start, the main screen showing it. */
    private fun showFeatureDialog(nid: String, data: String): FragmentActivity {
        HomeApi.notices += JsonParser.parseString("""{"nid":"$nid","type":4,"banner_img":"https://img.main-host.example/notice/banner.png",
            "data":${JsonPrimitive(data)},"condition":{"second_from":0,"second_to":86400}}""").asJsonObject
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentByTag("AppAdDialogFragment")?.view != null })
        return main
    }

    /** The notice [nid] whose tap carries [data] is tapped; returns the screen the tap opens. */
    private fun tapFeatureDialog(nid: String, data: String): Pair<String, Intent> {
        val main = showFeatureDialog(nid, data)
        main.supportFragmentManager.findFragmentByTag("AppAdDialogFragment")!!.requireView().findViewById<View>(R.id.dialog_iv_ad_cover).performClick()
        val next = shadowOf(main).nextStartedActivity
        return RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)!!.activityInfo.name to next
    }

    /** A notice that names a search opens the search with its word. */
    @Test
    fun searchNoticeOpensSearchWithItsWord() {
        val (screen, intent) = tapFeatureDialog("9001", """{"clickType":"7","content":"apple"}""")
        assertEquals(WordSearchActivity::class.java.name, screen)
        assertEquals("apple", intent.getStringExtra("extra_search_key"))
    }

    /** A notice that names a word opens that word's page. */
    @Test
    fun wordNoticeOpensItsWordPage() {
        val (screen, intent) = tapFeatureDialog("9002", """{"clickType":"4","uwid":"20931"}""")
        assertEquals(WordPagesActivity::class.java.name, screen)
        assertEquals("20931", intent.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
    }

    /**
     * The notice's picture sits in the middle of the screen with its close right below it, shown with art
     * and a size, and the close closes it (the closes had no art, the picture sat at the top left).
     */
    @Test
    fun noticeShowsItsCloseBelowItsPicture() {
        val main = showFeatureDialog("9003", """{"clickType":"7","content":"apple"}""")
        val root = main.supportFragmentManager.findFragmentByTag("AppAdDialogFragment")!!.requireView()
        val (cover, close) = listOf(R.id.dialog_iv_ad_cover, R.id.dialog_bottom_close).map { root.findViewById<ImageView>(it) }
        val box = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { (x, y) -> Rect(x, y, x + v.width, y + v.height) } }
        val (screen, picture, below) = listOf(root, cover, close).map(box)
        assertTrue(close.isShown && !below.isEmpty && close.drawable != null)
        // the picture and its close centred across, one right below the other, the two centred down the screen
        listOf(picture, below).forEach { assertEquals(screen.exactCenterX(), it.exactCenterX(), 1f) }
        assertTrue(below.top - picture.bottom in 0..below.height())
        assertEquals((picture.top - screen.top).toFloat(), (screen.bottom - below.bottom).toFloat(), 1f)
        close.performClick()
        assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentByTag("AppAdDialogFragment") == null })
    }
}
