package cn.telleto.android.digitize.module.account.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    /** Job 56: the home menu icon opens the "mine" menu, which shows the (unpaid) VIP state. */
    @Test
    fun menuIconOpensMineMenuWithVipState() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UserMineInfoActivity::class.java.name, intent.component?.className)

        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mine.supportFragmentManager.fragments.any { it is HomeTabMineFragment })
        assertEquals(mine.getString(R.string.vip_purchase_now), mine.findViewById<TextView>(R.id.tv_member_centre).text.toString())
        assertEquals(mine.getString(R.string.no_authority), mine.findViewById<TextView>(R.id.tv_member_centre_hint).text.toString())
    }
}
