package cn.telleto.android.digitize.module.home.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HomeServerDataTest {

    /** The server's notices (stubs/server/notices.json: type 7 at the top, type 5 floating) show on the home page. */
    private fun promotionsShown(main: FragmentActivity) {
        val top = main.findViewById<ViewGroup>(R.id.iv_gift_promotion_container)
        val float = main.findViewById<ViewGroup>(R.id.iv_home_float_container)
        assertTrue(AppStart.idleUntil { top.childCount > 0 && float.childCount > 0 })
        assertTrue(top.getChildAt(0) is ImageView && top.isShown)
        // the top banner is notice 1001, whose tap searches for its word
        top.getChildAt(0).performClick()
        val search = shadowOf(main).nextStartedActivity
        assertEquals(WordSearchActivity::class.java.name, search.component?.className)
        assertEquals("welcome", search.getStringExtra("extra_search_key"))
    }

    /** The phone home shows the server's promotions beside its study columns. */
    @Test
    fun phoneHomeShowsServerNotices() {
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        promotionsShown(main)
        assertTrue(main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is HomeColumnFragment })
    }

    /** The tablet home shows them too. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun tabletHomeShowsServerNotices() {
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        assertTrue(main is MainPadActivity)
        promotionsShown(main)
    }
}
