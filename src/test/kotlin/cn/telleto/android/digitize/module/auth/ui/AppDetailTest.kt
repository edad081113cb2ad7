package cn.telleto.android.digitize.module.auth.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.web.view.WelderexWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDetailTest {

    /** The home's detail link opens the app detail page: its web page in place, a close button, no switch link. */
    @Test
    fun detailLinkOpensAppDetailPage() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.iv_detail).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AppDetailActivity::class.java.name, intent.component?.className)
        assertEquals("detail_page_v6", intent.getStringExtra("extra_page"))

        val detail = Robolectric.buildActivity(AppDetailActivity::class.java, intent).setup().get()
        // The page hides the switch link once its price and auth requests (off the main thread) return.
        val switchLink = detail.findViewById<View>(R.id.tv_switch_into_v6)
        repeat(100) { if (switchLink.isShown) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(detail.findViewById<ViewGroup>(R.id.fl_fragment_container).getChildAt(0) is WelderexWebView)
        assertTrue(detail.findViewById<View>(R.id.iv_close).isShown)
        assertFalse(switchLink.isShown)
    }
}
