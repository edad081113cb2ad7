package com.welderex.framework.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import appserver.PayApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps
import cn.telleto.android.digitize.widgets.dialog.DialogPayCtypeSelector
import com.alipay.sdk.app.PayTask
import com.welderex.web.view.WelderexWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import welderex.hub.WebJsBridge
import com.welderex.account.ui.SignIn
import com.welderex.account.ui.WelderexSignOnActivity

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @After
    fun settle() = InputKit.settle()

    private fun webPage(): AppWebPageActivity {
        val app = RuntimeEnvironment.getApplication()
        return InputKit.start(AppWebPageActivity::class.java, Intent("action.dict.web").setPackage(app.packageName)
            .putExtra("extra_show_url", "https://about.main-host.example/app/17204/"))
    }

    private fun AppWebPageActivity.webView() = window.decorView.let { root ->
        generateSequence(listOf(root)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<WelderexWebView>().first()
    }

    /** A signed-out page's login opens sign-in; once the user signs in, the page's callback hears it. */
    @Test
    fun pageLoginAnswersAfterSignIn() {
        SignIn.signedOut(AppStart.runToMainScreen { _, _ -> }.last())
        val page = webPage()
        (shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge).login("""{"successCallback":"onLogin"}""")
        assertEquals(WelderexSignOnActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        SignIn.asNewUser(page)
        InputKit.idleUntil { shadowOf(page.webView()).lastLoadedUrl?.startsWith("javascript:onLogin") == true }
        assertEquals("javascript:onLogin({\"isLogin\":\"1\"})", shadowOf(page.webView()).lastLoadedUrl)
    }

    /** The scan action: the page's getCode opens the scanner; the code in the camera's frame goes back to the page's callback. */
    @Test
    fun pageGetsScannedCode() {
        AppStart.runToMainScreen { _, _ -> }
        val page = webPage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val bridge = shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge
        bridge.getCode("""{"successCallback":"onCode"}""")
        val asked = shadowOf(page).nextStartedActivityForResult
        assertEquals(1002, asked.requestCode)
        assertEquals(BookScanPageActivity::class.java.name, page.packageManager.resolveActivity(asked.intent, 0)!!.activityInfo.name)

        InputKit.photographQr("TICKET-4711")
        val scan = Robolectric.buildActivity(BookScanPageActivity::class.java, Intent(asked.intent)).also { shadowOf(it.get()).setCallingActivity(page.componentName) }.setup().get()
        InputKit.idleUntil { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        shadowOf(page).receiveResult(asked.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("javascript:onCode({\"code\":\"TICKET-4711\"})", shadowOf(page.webView()).lastLoadedUrl)
    }

    /** The page's savePicture saves its picture to the gallery and says so. */
    @Test
    fun pageSavesPicture() {
        AppStart.runToMainScreen { _, _ -> }
        val page = webPage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, 1), "png", it) }.toByteArray()
        val bridge = shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge
        bridge.savePicture("""{"imgData":"data:image/png;base64,${java.util.Base64.getEncoder().encodeToString(png)}"}""")
        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, java.io.File(WelderexAppFileApi.getFileStoragePath("image/")).listFiles { f -> f.name.endsWith(".png") }!!.size)
    }

    /** A page's loading panel that names no message shows the default loading text. */
    @Test
    fun pageLoadingPanelWithoutMessage() {
        AppStart.runToMainScreen { _, _ -> }
        val page = webPage()
        (shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge).showLoadingPanel("")
        fun loading() = ShadowDialog.getShownDialogs().filterIsInstance<BaseLoadingDialog>().firstOrNull { it.isShowing }
        InputKit.idleUntil { loading() != null }
        assertEquals(page.getString(R.string.hub_prompt_loading), loading()!!.findViewById<TextView>(R.id.tv_message)!!.text.toString())
    }

    /** The app's own page (the search suggestions) asks to pay: a page naming no grant starts nothing; the pay types are offered and 支付宝 makes
     *  the order of the grant and quantity it names, left unpaid (the cashier's payer leaves); paid by the test, the page is told. */
    @Test
    fun pageRequestsPayThroughThePayTypes() {
        val (search, suggest) = EntrySteps.search("app")
        val bridge = suggest.suggestJsInterface!!
        bridge.requestNativePay("""{"quantity":"12"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(search.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector"))

        fun orders(status: String) = PayApi.orders.values.count { it.get("grant")?.asString == "4404224" && it.get("quantity").asLong == 12L && it.get("amount").asString == "68" && it.get("status").asString == status }
        val cancelled = orders("cancelled")
        fun payWithAlipay() {
            bridge.requestNativePay("""{"grant":"4404224","quantity":"12"}""")
            InputKit.idleUntil { search.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector") != null }
            val picker = (search.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector") as DialogPayCtypeSelector).requireDialog()
            assertTrue(picker.findViewById<TextView>(R.id.ali_pay).run { isShown && height > 0 && text.contains("支付宝") })
            picker.findViewById<View>(R.id.ali_pay).performClick()
        }
        payWithAlipay()
        InputKit.idleUntil { orders("cancelled") > cancelled }
        assertEquals(cancelled + 1, orders("cancelled"))

        Thread.sleep(2000) // the pay button takes one tap in two seconds
        PayTask.payNextOrder()
        payWithAlipay()
        InputKit.idleUntil { shadowOf(bridge.webView!!).lastLoadedUrl == "javascript:onPaySuccess()" }
        assertEquals(1, orders("paid"))
        assertEquals("javascript:onPaySuccess()", shadowOf(bridge.webView!!).lastLoadedUrl)
    }
}
