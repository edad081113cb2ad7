package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.contrarywind.view.WheelView
import com.welderex.framework.api.WelderexAppAccountApi
import welderex.hub.UrlParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCentreTest {

    @After
    fun settle() = InputKit.settle()

    /** The menu's user row opens the account centre; gender and name changes are kept by the server and shown after signing in again. */
    @Test
    fun profileChangesAreKeptByTheServer() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val phone = SignIn.asNewUser(main)
        val centre = openCentre(main)
        centre.findViewById<View>(R.id.rl_gender_name).performClick()
        centre.window.decorView.findViewById<WheelView>(R.id.options1).currentItem = 1
        centre.window.decorView.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(AppStart.idleUntil { centre.findViewById<TextView>(R.id.tv_gender_name).text.toString() == "女" })

        val name = Robolectric.buildActivity(WelderexSetUserNameActivity::class.java, Intent(main, WelderexSetUserNameActivity::class.java)).setup().get()
        name.findViewById<EditText>(R.id.input_name).setText("Lily")
        name.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { name.isFinishing })

        WelderexAppAccountApi.quitCurrentAccount()
        SignIn.asUser(main, phone)
        assertEquals("Lily", openMenu(main).findViewById<TextView>(R.id.tv_user_info).text.toString())
        val again = openCentre(main)
        assertTrue(AppStart.idleUntil { again.findViewById<TextView>(R.id.tv_gender_name).text.toString() == "女" })
    }

    /**
     * The centre's head row opens the head-and-nickname page (base.uires html/userinfo.html, given the user's
     * session); what the page posts through its bridge is kept by the server, the centre shows it once the page is
     * done, and again after signing in again and after a restart.
     */
    @Test
    fun headAndNicknameFromTheProfilePageAreKept() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val phone = SignIn.asNewUser(main)
        val user = WelderexAppAccountApi.getLoginUserInfo()!!
        val centre = openCentre(main)
        centre.findViewById<View>(R.id.ll_user_icon).performClick()
        val pageIntent = shadowOf(centre).nextStartedActivity
        val page = Robolectric.buildActivity(WelderexSetUserInfoWebActivity::class.java, pageIntent).setup().get()
        val web = page.webView!!
        val html = web.httpClient.buildResponse(web.url, null).data.readBytes().toString(Charsets.UTF_8)
        assertTrue(html, html.contains("var OPT = {\"uid\":\"${user.uid}\",\"auth\":\"${user.auth}\"") && html.contains("app.postRequest("))
        // the page's save, with its second head picture and a typed nickname
        val bridge = shadowOf(web).getJavascriptInterface(page.userInfoInterface!!.jsName) as WelderexUserInfoWebInterface
        val uc = UrlParams.UrlBuilder.buildBaseUrl("uc.", "")
        val head = uc.replace("://uc.", "://img.") + "head/2.png"
        assertEquals("PNG", URL(head).readBytes().copyOfRange(1, 4).toString(Charsets.US_ASCII))
        bridge.postRequest("""{"url":"${uc}ui.php","successCallback":"saved","data":{"uid":"${user.uid}","auth":"${user.auth}",""" +
            """"action":"update","info":{"head":"$head","nickname":"Lily Page"}}}""")
        assertTrue(AppStart.idleUntil { shadowOf(page.webView).lastLoadedUrl.orEmpty().startsWith("javascript:saved({\"state\":1") })
        bridge.updateHeadDone("{}")
        assertTrue(page.isFinishing)
        shadowOf(centre).receiveResult(pageIntent, Activity.RESULT_OK, null)
        assertTrue(AppStart.idleUntil { centre.findViewById<TextView>(R.id.tv_user_name).text.toString() == "Lily Page" })
        assertEquals(head, WelderexAppAccountApi.getLoginUserInfo()!!.iconUrl)

        WelderexAppAccountApi.quitCurrentAccount()
        SignIn.asUser(main, phone)
        val again = openCentre(main)
        assertTrue(AppStart.idleUntil { again.findViewById<TextView>(R.id.tv_user_name).text.toString() == "Lily Page" })
        assertEquals(head, WelderexAppAccountApi.getLoginUserInfo()!!.iconUrl)
        val restarted = openCentre(AppStart.runToMainScreen { _, _ -> }.last())
        assertTrue(AppStart.idleUntil { restarted.findViewById<TextView>(R.id.tv_user_name).text.toString() == "Lily Page" })
    }

    /** The centre's device list shows the device the user signed in on. */
    @Test
    fun deviceListShowsThisDevice() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        val centre = openCentre(main)
        centre.findViewById<View>(R.id.item_login_devices_manager).performClick()
        val devices = Robolectric.buildActivity(WelderexDevicesActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        val list = devices.findViewById<RecyclerView>(R.id.recycle_view)
        assertTrue(AppStart.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        assertEquals(android.os.Build.MODEL, list.getChildAt(0).findViewById<TextView>(R.id.tv_mod).text.toString())
    }

    companion object {
        fun openMenu(main: Activity): UserMineInfoActivity {
            main.findViewById<View>(R.id.ic_home_menu).performClick()
            return Robolectric.buildActivity(UserMineInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        }

        /** Menu → the user row → the account centre (signed in). */
        fun openCentre(main: Activity): WelderexUserCenterActivity {
            val menu = openMenu(main)
            AppStart.idleUntil { System.currentTimeMillis() > welderex.hub.lastSpanTime + 500 } // the entry ignores a tap within 500 ms of the last
            menu.findViewById<View>(R.id.rl_more_profile).performClick()
            val intent = shadowOf(menu).nextStartedActivity
            assertEquals(WelderexUserCenterActivity::class.java.name, intent.component?.className)
            return Robolectric.buildActivity(WelderexUserCenterActivity::class.java, intent).setup().get()
        }
    }
}
