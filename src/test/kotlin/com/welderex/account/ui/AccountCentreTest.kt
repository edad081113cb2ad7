package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.contrarywind.view.WheelView
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCentreTest {

    /** Job 45: the menu's user row opens the account centre; gender and name changes are kept by the server and shown after signing in again. */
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
            menu.findViewById<View>(R.id.rl_more_profile).performClick()
            val intent = shadowOf(menu).nextStartedActivity
            assertEquals(WelderexUserCenterActivity::class.java.name, intent.component?.className)
            return Robolectric.buildActivity(WelderexUserCenterActivity::class.java, intent).setup().get()
        }
    }
}
