package com.welderex.shop.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import appserver.PayApi
import appserver.ShopApi
import com.alipay.sdk.app.PayTask
import com.welderex.account.ui.SignIn
import com.welderex.framework.api.WelderexAppAccountApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import welderex.hub.ShopJsBridge
import welderex.hub.ShoppingUrls

@RunWith(RobolectricTestRunner::class)
class ShopOpenerTest {

    @After
    fun settle() = InputKit.settle()

    /** A goods page (opened by its action, as a promotion of type 14 opens it) that the page closes (ShopJsBridge.closeWindow, as the page calls it). */
    private fun closedGoodsPage(main: Activity): Activity = InputKit.start(WelderexShopDetailActivity::class.java,
        Intent("action.dict.user.mall.detail").setPackage(main.packageName).putExtra("key_mall_goods_id", "1001"))
        .also { ShopJsBridge(it).closeWindow("{}") }

    /** The home (singleTask) gets [intent] as a new one. */
    private fun newIntent(main: Activity, intent: Intent) =
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ClassParameter.from(Intent::class.java, intent))

    /**
     * The shop's opener: a closed goods page goes back to the home with key_mall_home, and the home opens the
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

    /** What a shop page's WebView gets for [url], as the page's script would ask (a WebView here runs no script). */
    private fun WebView.page(url: String) = with(DictSteps) { serve(url) }

    /** The script the app last called on a page (ShopJsBridge.callJsMethod). */
    private val WebView.called get() = shadowOf(this).lastLoadedUrl.orEmpty()

    /** The shop's server asked as its pages ask it (mallconfig.php). */
    private val mall = "https://mall.main-host.example/mallconfig.php?action="

    /**
     * An order: the shop home's goods list (the server's goods) opens a goods page, whose buy button opens the
     * order page; there the user adds a delivery address and pays with Alipay. A payer who leaves the cashier leaves
     * the order closed (the harmless mistake); one who pays (a test's call) has it paid and the page is told; the
     * shop home's order icon lists both with their state, and the closed one's card deletes it from the list. One
     * paid with WeChat Pay stays unpaid: its card's 取消订单 cancels it.
     */
    @Test
    fun goodsOrderedOnTheirPageArePaidAtTheCashierAndListed() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        newIntent(main, shadowOf(closedGoodsPage(main)).nextStartedActivity)
        val shop = InputKit.next(main, WelderexShopHomeActivity::class.java)
        val home = shop.supportFragmentManager.fragments.filterIsInstance<WelderexShopHomeFragment>().single()
        // no banner promotion (type 11) is running: the banner container is emptied and hidden
        assertTrue(AppStart.idleUntil { home.contentContainer!!.visibility == View.GONE })
        assertTrue("${mall}gethomepage" in home.webView!!.page(ShoppingUrls.listFullUrl))
        val goods = JSONObject(home.webView!!.page("${mall}gethomepage")).getJSONArray("list").getJSONObject(0)
        assertEquals("1001" to "牛津高阶英汉双解词典", goods.getString("goods_id") to goods.getString("title"))
        // one request of the page (its goods list) fails: the page stays, it is not swapped for the error page
        val shown = home.webView!!.called
        shadowOf(home.webView!!).webViewClient.onReceivedError(home.webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("${mall}gethomepage")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_RESET"
        })
        assertEquals(shown, home.webView!!.called)
        home.webResumeHook!!.tellNative("""{"path":"detail","goods_id":"1001"}""")

        val detail = InputKit.next(shop, WelderexShopDetailActivity::class.java)
        val goodsPage = detail.supportFragmentManager.fragments.filterIsInstance<WelderexShopDetailFragment>().single()
        assertTrue("""var param = {"goods_id":"1001"};""" in goodsPage.webView!!.page(ShoppingUrls.detailFullUrl))
        assertEquals("16900", JSONObject(goodsPage.webView!!.page("${mall}getgoodsinfo&goods_id=1001")).getString("price"))
        goodsPage.webBridge!!.tellNative("""{"path":"order","goods_id":"1001"}""")

        val order = InputKit.next(detail, WelderexShopOrderActivity::class.java)
        val orderPage = order.supportFragmentManager.fragments.filterIsInstance<WelderexShopOrderFragment>().single()
        val web = orderPage.webView!!
        assertEquals("牛津高阶英汉双解词典", JSONObject(web.page("${mall}getgoodsinfo")).getString("title"))
        orderPage.jsBridge!!.getAddr("""{"successCallback":"onAddr"}""")
        assertTrue(AppStart.idleUntil { web.called == "javascript:onAddr()" })
        orderPage.jsBridge!!.setAddr("""{"successCallback":"onAddr"}""")
        val asked = shadowOf(order).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(WelderexShopAddressActivity::class.java, asked.intent).setup().get()
        val screen = ShopAddressTest()
        screen.tap("新增收货地址")
        screen.fill("收货人", "张三"); screen.fill("手机号码", "13812345678")
        screen.pick("请选择省份", "广东省"); screen.pick("请选择城市", "广州市"); screen.pick("请选择区县", "天河区")
        screen.fill("详细地址", "天河路100号"); screen.tap("保存")
        assertTrue(AppStart.idleUntil { picker.isFinishing })
        shadowOf(order).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(AppStart.idleUntil { web.called.startsWith("javascript:onAddr({") })
        val address = JSONObject(web.called.removePrefix("javascript:onAddr(").removeSuffix(")")).getString("address_id")

        val pay = """{"goods_id":"1001","address_id":"$address","quantity":1,"ctype":"alipay","successCallback":"onPaid"}"""
        orderPage.jsBridge!!.pay(pay)
        assertTrue(AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == "支付失败" })
        InputKit.pass(2000) // the pay button takes one tap in 2 s
        PayTask.payNextOrder()
        orderPage.jsBridge!!.pay(pay)
        assertTrue(AppStart.idleUntil { web.called.startsWith("javascript:onPaid({") })
        assertEquals(3, JSONObject(web.called.removePrefix("javascript:onPaid(").removeSuffix(")")).getInt("status"))

        // the order icon comes before the customer service icon
        InputKit.views(shop.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val list = Robolectric.buildActivity(WelderexShopOrderListActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        // the pager's page is placed only in a layout pass: run one each time
        assertTrue(AppStart.idleUntil {
            InputKit.views(list.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            screen.texts().containsAll(listOf("待发货", "已关闭")) })
        assertEquals(2, screen.texts().count { it == "牛津高阶英汉双解词典" })
        assertTrue("实付款  ￥169.00" in screen.texts())

        // the closed order's card: 删除订单 in its "更多" menu, confirmed (the dialog's button), deletes it on the server
        // and the list leaves it (the open menu polls its place every frame: run the main loop a task at a time)
        fun press(shown: (SemanticsNode) -> Boolean) {
            var node: SemanticsNode? = screen.nodes().last(shown)
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask() }
        }
        press { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("更多") }
        repeat(2) { press { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "删除订单" } == true } }
        val left = { screen.texts().let { "已关闭" !in it && it.count { t -> t == "牛津高阶英汉双解词典" } == 1 } }
        assertTrue((1..200).any { repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }; Thread.sleep(50); left() })
        assertTrue("待发货" in screen.texts())
        // paid with WeChat Pay, an order stays unpaid (the server makes it; here WeChat's SDK fails the JVM's verifier
        // first): the list opened again shows it 待付款, and 取消订单 in its "更多" menu, confirmed, cancels it on the server,
        // whose success dialog says so
        InputKit.pass(2000)
        orderPage.jsBridge!!.pay(pay.replace("alipay", "wxpay"))
        AppStart.idleUntil(1) { false }
        val again = Robolectric.buildActivity(WelderexShopOrderListActivity::class.java, list.intent).setup().get()
        assertTrue(AppStart.idleUntil {
            InputKit.views(again.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            "待付款" in screen.texts() })
        press { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("更多") }
        repeat(2) { press { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "取消订单" } == true } }
        assertTrue((1..200).any { repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }; Thread.sleep(50)
            screen.texts().let { "待付款" !in it && "已关闭" in it && "订单已取消" in it } })
    }

    /** A shipped order's card in the list: 确认收货 tells the server the goods came, and the list shows it 已完成. */
    @Test
    fun confirmingReceiptOfAShippedOrderFinishesIt() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        val id = PayApi.newOrder(WelderexAppAccountApi.getCurrentLoginUserUid(), mapOf("goods_id" to "1001",
            "title" to "牛津高阶英汉双解词典", "price" to "16900", "num" to 1, "amount" to "16900"), mall = true).get("order_id").asString
        PayApi.paid(id)
        ShopApi.ship(id)
        val list = InputKit.start(WelderexShopOrderListActivity::class.java, Intent(main, WelderexShopOrderListActivity::class.java))
        val screen = ShopAddressTest()
        // the pager's page is placed only in a layout pass: run one each time
        val shown = { text: String -> InputKit.views(list.window.decorView).filterIsInstance<ViewRootForTest>()
            .forEach { it.measureAndLayoutForTest() }; text in screen.texts() }
        assertTrue(AppStart.idleUntil { shown("确认收货") })
        screen.tap("确认收货")
        assertTrue(AppStart.idleUntil { shown("已完成") && !shown("确认收货") })
    }
}
