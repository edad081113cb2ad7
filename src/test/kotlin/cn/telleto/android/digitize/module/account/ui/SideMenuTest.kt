package cn.telleto.android.digitize.module.account.ui

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.AccountCentreTest
import com.welderex.account.ui.SignIn
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.policy.ui.AppWebShowActivity
import com.welderex.policy.ui.HelpAndFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    /** The home menu icon opens the "mine" menu: the signed-in user, the (unpaid) VIP state, and rows that open their screens. */
    @Test
    fun menuShowsUserAndOpensItsScreens() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val phone = SignIn.asNewUser(main)
        val mine = AccountCentreTest.openMenu(main)
        assertEquals(phone.take(3) + "****" + phone.drop(7), mine.findViewById<TextView>(R.id.tv_user_info).text.toString())
        assertEquals(mine.getString(R.string.vip_purchase_now), mine.findViewById<TextView>(R.id.tv_member_centre).text.toString())
        assertEquals(mine.getString(R.string.no_authority), mine.findViewById<TextView>(R.id.tv_member_centre_hint).text.toString())
        mapOf(
            R.id.rl_more_profile to WelderexUserCenterActivity::class.java, R.id.member_centre_ll to ProductPurchaseActivity::class.java,
            R.id.tv_setting to SettingActivity::class.java, R.id.tv_feedback to HelpAndFeedbackActivity::class.java,
            R.id.tv_about to AppWebShowActivity::class.java,
        ).forEach { (row, screen) ->
            mine.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(mine).nextStartedActivity.component?.className)
        }
    }
}
