package com.welderex.shop.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import appserver.ShopApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import com.welderex.account.ui.SignIn
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import welderex.hub.ShopJsBridge

@RunWith(RobolectricTestRunner::class)
class ShopOpenerTest {

    /** A goods page (opened by its action, as a promotion of type 14 opens it) that the page closes (ShopJsBridge.closeWindow, as the page calls it). */
    private fun closedGoodsPage(main: Activity): Activity = InputKit.start(WelderexShopDetailActivity::class.java,
        Intent("action.dict.user.mall.detail").setPackage(main.packageName).putExtra("key_mall_goods_id", "1001"))
        .also { ShopJsBridge(it).closeWindow("{}") }

    /** The home (singleTask) gets [intent] as a new one. */
    private fun newIntent(main: Activity, intent: Intent) =
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ClassParameter.from(Intent::class.java, intent))

    /**
     * Job 52, the shop's opener: a closed goods page goes back to the home with key_mall_home, and the home opens the
     * shop home.
     */
    @Test
    fun closingAGoodsPageOpensTheShopHome() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val detail = closedGoodsPage(main)
        val home = shadowOf(detail).nextStartedActivity
        assertEquals("action.dict.home", home.action)
        assertTrue(detail.isFinishing)
        newIntent(main, home)
        assertEquals(WelderexShopHomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** Job 52, the order list: the shop home's order icon lists the signed-in user's orders the server holds (one made unpaid). */
    @Test
    fun theShopHomesOrderIconListsTheServersOrders() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        ShopApi.order(WelderexAppAccountApi.currentLoginUserUid, "1001", "牛津高阶英汉双解词典", 1, "16900")
        newIntent(main, shadowOf(closedGoodsPage(main)).nextStartedActivity)
        val shop = Robolectric.buildActivity(WelderexShopHomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val screen = ShopAddressTest()
        // the order icon comes before the customer service icon
        InputKit.views(shop.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val list = Robolectric.buildActivity(WelderexShopOrderListActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        // the pager's page is placed only in a layout pass: run one each time
        assertTrue(AppStart.idleUntil {
            InputKit.views(list.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            "牛津高阶英汉双解词典" in screen.texts() })
        assertTrue(screen.texts().containsAll(listOf("待付款", "实付款  ￥169.00")))
    }
}
