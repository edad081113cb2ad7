package cn.telleto.android.digitize.module.init

import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.home.ui.HomeMainFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /** The launcher runs its first-run steps (the consent names both policies) and ends on the phone main screen with its home page. */
    @Test
    fun launcherReachesMainScreen() {
        var consent = ""
        val main = AppStart.runToMainScreen { name, view -> if (name.endsWith("UserPolicyAgreeDialog")) consent = view.findViewById<TextView>(R.id.tv_app_policy).text.toString() }.last()
        assertTrue(consent, consent.contains("我们依据相关法律制定了《用户协议》和《隐私政策》，点击“同意”"))
        assertTrue(main is MainActivity)
        val fragments = (main as FragmentActivity).supportFragmentManager.fragments
        assertTrue(fragments.any { it is HomeMainFragment })
    }

    /** The guide shows once: a second start goes from the launcher straight to the main screen. */
    @Test
    fun secondStartSkipsTheGuide() {
        AppStart.runToMainScreen { _, _ -> }
        val screens = AppStart.runToMainScreen { _, _ -> }.map { it.javaClass }
        assertEquals(listOf(InitActivity::class.java, MainActivity::class.java), screens)
    }

    /** A tablet (smallest width 600dp and up) gets the tablet main screen, its left tabs bound from the view model. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun tabletReachesPadMainScreen() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        assertTrue(main is MainPadActivity)
        assertEquals(3, main.findViewById<SegmentTabLayout>(R.id.tab_main_left).tabCount)
    }
}
