package cn.telleto.android.digitize.module.purchase.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.PayApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.alipay.sdk.app.PayTask
import com.welderex.account.ui.SignIn
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BuyVipTest {

    @After
    fun settle() = InputKit.settle()

    private lateinit var main: Activity

    /** The member centre a signed-in new user opens from the side menu, once the server's plans show. */
    private fun memberCentre(): ProductPurchaseActivity {
        main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        return openCentre()
    }

    private fun openCentre(): ProductPurchaseActivity {
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val mine = DictSteps.follow(main, UserMineInfoActivity::class.java)
        mine.findViewById<View>(R.id.member_centre_ll).performClick()
        return DictSteps.follow(mine, ProductPurchaseActivity::class.java).also { purchase ->
            assertTrue(AppStart.idleUntil { plans(purchase).isNotEmpty() })
        }
    }

    /** The plans the purchase list shows: name and price of each row. */
    private fun plans(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.purchase_options_recycle_view)
        DictSteps.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_purchase_name).text.toString() + " " + it.findViewById<TextView>(R.id.tv_purchase_price).text
        }
    }

    private fun ordersOf(status: String) = PayApi.orders.values.count { it.get("status").asString == status }

    /**
     * The side menu's member centre shows the server's plans; paying for the first ends unpaid (the cashier's
     * payer leaves, the order is cancelled, no grant); when the test pays as the payer, the grant the server adds is
     * stored and the screen offers renewal, also after signing in again.
     */
    @Test
    fun memberCentreSellsServerPlansAndGrantsOnlyWhenPaid() {
        val purchase = memberCentre()
        assertEquals(listOf("12 months 68", "Lifetime 128"), plans(purchase))
        val commit = purchase.findViewById<TextView>(R.id.tv_purchase_commit)
        purchase.findViewById<View>(R.id.iv_member_service_status).performClick()
        val cancelled = ordersOf("cancelled")
        commit.performClick()
        assertTrue(AppStart.idleUntil { ordersOf("cancelled") > cancelled })
        assertEquals(purchase.getString(R.string.pay_module_pay_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(WelderexAppAuthApi.isAuthorize("4404224", false))
        assertEquals(purchase.getString(R.string.vip_purchase_now), commit.text.toString())

        Thread.sleep(2000) // the pay button takes one tap in two seconds
        PayTask.payNextOrder()
        commit.performClick()
        assertTrue(AppStart.idleUntil { commit.text.toString() == purchase.getString(R.string.vip_renewal_now) })
        assertTrue(WelderexAppAuthApi.isAuthorize("4404224", false))
        assertEquals(View.VISIBLE, purchase.findViewById<View>(R.id.iv_vip_logo).visibility)

        // signed in again, the member centre still offers renewal
        SignIn.asUser(main, WelderexAppAccountApi.getLoginUserInfo()!!.mobile!!)
        val again = openCentre().findViewById<TextView>(R.id.tv_purchase_commit)
        assertTrue(AppStart.idleUntil { again.text.toString() == purchase.getString(R.string.vip_renewal_now) })
    }

    /** Paying without ticking the member service agreement asks for it and creates no order. */
    @Test
    fun payingWithoutAgreementCreatesNoOrder() {
        val purchase = memberCentre()
        val orders = PayApi.orders.size
        purchase.findViewById<View>(R.id.tv_purchase_commit).performClick()
        AppStart.idleUntil(2) { false }
        assertEquals(purchase.getString(R.string.policy_member_service_tip), ShadowToast.getTextOfLatestToast())
        assertEquals(orders, PayApi.orders.size)
    }
}
