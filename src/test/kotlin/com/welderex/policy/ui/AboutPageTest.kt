package com.welderex.policy.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutPageTest {

    /** Job 55: the menu's About row opens the about web page (page 1000) with its close button. */
    @Test
    fun aboutRowOpensAboutPage() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        mine.findViewById<View>(R.id.tv_about).performClick()
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(AppWebShowActivity::class.java.name, intent.component?.className)
        assertEquals(1000, intent.getIntExtra("extra_key_page", -1))

        val about = Robolectric.buildActivity(AppWebShowActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(about.findViewById<View>(R.id.iv_close).isShown)
        assertTrue(about.webView!!.url!!.contains("type=intro"))
    }
}
