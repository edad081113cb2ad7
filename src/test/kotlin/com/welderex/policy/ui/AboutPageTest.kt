package com.welderex.policy.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.AccountCentreTest
import com.welderex.account.ui.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AboutPageTest {

    /** The menu's About row opens the about page (page 1000), whose content the server serves; its help link opens "contact us" through the page's bridge, whose customer-service dialog closes by its close. */
    @Test
    fun aboutRowOpensAboutPage() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val menu = AccountCentreTest.openMenu(main)
        menu.findViewById<View>(R.id.tv_about).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(1000, intent.getIntExtra("extra_key_page", -1))

        val about = Robolectric.buildActivity(AppWebShowActivity::class.java, intent).setup().get()
        val web = about.webView!!
        // the host's WebView asks the page's client for the page it loads
        val page = web.httpClient.buildResponse(web.url, null).data.readBytes().toString(Charsets.UTF_8)
        assertTrue(page, page.contains("<h1>关于我们</h1>"))
        val bridge = shadowOf(web).getJavascriptInterface("WelderexJsInterface")
        bridge.javaClass.getMethod("getvip", String::class.java)
        bridge.javaClass.getMethod("jumpCommonModule", String::class.java).invoke(bridge, """{"type":"help"}""")
        assertTrue(AppStart.idleUntil { about.supportFragmentManager.findFragmentByTag("ContactUsDialog")?.view?.findViewById<View>(R.id.tv_save_weixin_code)?.run { isShown && height > 0 } == true })
        // 如有疑问，请联系在线客服 opens the customer-service dialog; its close takes a tap
        about.supportFragmentManager.findFragmentByTag("ContactUsDialog")!!.requireView().findViewById<View>(R.id.tv_contact_customer_service).performClick()
        var close: View? = null
        assertTrue(AppStart.idleUntil { close = about.supportFragmentManager.findFragmentByTag("ContactCustomerServiceDialog")?.view?.findViewById<View>(R.id.iv_close)?.takeIf { it.isShown && it.width > 0 && it.height > 0 }; close != null })
        close!!.performClick()
        assertTrue(AppStart.idleUntil { about.supportFragmentManager.findFragmentByTag("ContactCustomerServiceDialog") == null })
    }

    /** The sign-in page's privacy link opens the server's policy page in the browser; the menu's rate row opens the market. */
    @Test
    fun policyAndRateOpenTheirPages() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val signOn = SignIn.open(main)
        signOn.findViewById<View>(R.id.tv_privacy_policy).performClick()
        val policy = shadowOf(signOn).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertTrue(URL(policy.dataString).readText().contains("<h1>隐私政策</h1>"))

        AccountCentreTest.openMenu(main).findViewById<View>(R.id.tv_grade).performClick()
        val market = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=" + main.packageName), market.data)
    }
}
