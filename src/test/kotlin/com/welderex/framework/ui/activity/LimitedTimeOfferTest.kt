package com.welderex.framework.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appserver.HomeApi
import appserver.PayApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LimitedTimeOfferTest {

    @After
    fun unpublish() { HomeApi.notices.removeIf { it.get("nid").asString == "9050" } }

    /**
     * The server publishes a limited-time offer (type 10: shown a second after a start, its coupon good for half
     * an hour). The worker the app schedules for it claims the coupon at the server and opens the offer, whose countdown
     * runs; buying from it opens the purchase screen, which offers the coupon; the order made there takes it.
     */
    @Test
    fun offerCountsDownAndThePurchaseScreenOffersItsCoupon() {
        HomeApi.notices += JsonParser.parseString("""{"nid":"9050","type":10,"title":"Limited-time offer","condition":{"second_from":0,
            "second_to":86400,"inapptime":"1","couponexpire":"1800","couponname":"Member coupon","startprice":"48","orgprice":"68","applyall":"1"}}""").asJsonObject
        AppStart.runToMainScreen { _, _ -> }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        InputKit.idleUntil { app.peekNextStartedActivity()?.component?.className == AppLimitTimePurchaseActivity::class.java.name }
        val offer = InputKit.start(AppLimitTimePurchaseActivity::class.java, app.nextStartedActivity)
        // no task to inflate the coupon with: the page shows its countdown-end body, its clock and 立即购买
        val clock = listOf(R.id.countdown_hour, R.id.countdown_minute, R.id.countdown_second).map { offer.findViewById<TextView>(it) }
        InputKit.idleUntil { clock[2].text.isNotEmpty() }
        val left = { clock.fold(0) { t, v -> t * 60 + v.text.toString().toInt() } }
        val first = left()
        assertTrue(clock[2].run { isShown && height > 0 })
        assertTrue("$first", first in 1790..1800)
        InputKit.idleUntil { left() < first }
        assertTrue(left() < first)

        offer.findViewById<View>(R.id.btn_to_buy_countdown_end).performClick()
        val buy = shadowOf(offer).nextStartedActivity
        assertEquals("action.dict.purchase", buy.action)
        val purchase = InputKit.start(ProductPurchaseActivity::class.java, buy)
        val prompt = purchase.findViewById<TextView>(R.id.tv_limit_time_prompt)
        InputKit.idleUntil { prompt.isShown }
        assertEquals("Member coupon", prompt.text.toString())

        // the order made there costs the offer's 48, not the plan's 68 (unpaid: the cashier's payer leaves)
        purchase.findViewById<View>(R.id.iv_member_service_status).performClick()
        purchase.findViewById<View>(R.id.tv_purchase_commit).performClick()
        InputKit.idleUntil { PayApi.orders.values.any { it.get("status").asString == "cancelled" } }
        assertEquals(listOf("48 cancelled"), PayApi.orders.values.map { it.get("amount").asString + " " + it.get("status").asString })

        // paid while signed out (the test as the payer): granted; the next start's purchase result dialog binds it: 绑定到账号 opens the sign-in
        Thread.sleep(2000) // the pay button takes one tap in two seconds
        PayTask.payNextOrder()
        purchase.findViewById<View>(R.id.tv_purchase_commit).performClick()
        InputKit.idleUntil { WelderexAppAuthApi.isAuthorize("4404224", false) }
        assertTrue(WelderexAppAuthApi.isAuthorize("4404224", false))
        unpublish()
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        InputKit.idleUntil { main.supportFragmentManager.findFragmentByTag("DialogPurchaseSuccess") != null }
        val result = (main.supportFragmentManager.findFragmentByTag("DialogPurchaseSuccess") as DialogPurchaseSuccess).requireView()
        result.findViewById<View>(R.id.btn_commit).performClick()
        assertEquals(WelderexSignOnActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
