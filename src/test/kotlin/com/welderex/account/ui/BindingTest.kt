package com.welderex.account.ui

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import appserver.AccountApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingTest {

    /** After an SMS sign-in, account info has no e-mail; it changes the bound phone (code to the old number, then to the new one) and binds an e-mail; the new number signs in to the same account. */
    @Test
    fun phoneAndEmailBindingsAreKeptByTheServer() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val old = SignIn.asNewUser(main)
        val uid = WelderexAppAccountApi.getLoginUserInfo()!!.uid
        val centre = AccountCentreTest.openCentre(main)
        centre.findViewById<View>(R.id.item_account_info_manager).performClick()
        val info = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        // The SMS code the user signed in with is no e-mail: the row offers binding one
        assertEquals(info.getString(R.string.login_bind_email), info.findViewById<TextView>(R.id.email_value).text.toString())

        info.findViewById<View>(R.id.ll_bind_mob).performClick()
        val unbindIntent = shadowOf(info).nextStartedActivity
        val unbind = Robolectric.buildActivity(WelderexUnBindMobileActivity::class.java, unbindIntent).setup().get()
        enterCode(unbind, old)
        unbind.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { unbind.isFinishing })
        val bind = Robolectric.buildActivity(WelderexBindMobileActivity::class.java, shadowOf(unbind).nextStartedActivity).setup().get()
        val new = "13700001111"
        bind.findViewById<EditText>(R.id.input_user_mobile).setText(new)
        enterCode(bind, new)
        bind.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        bind.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { bind.isFinishing })
        shadowOf(info).receiveResult(unbindIntent, Activity.RESULT_OK, null)
        assertEquals(new, info.findViewById<TextView>(R.id.mobile_value).text.toString())

        info.findViewById<View>(R.id.ll_bind_email).performClick()
        val emailIntent = shadowOf(info).nextStartedActivity
        val email = Robolectric.buildActivity(WelderexBindEmailActivity::class.java, emailIntent).setup().get()
        email.findViewById<EditText>(R.id.et_email).setText("lily@example.com")
        email.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        email.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { email.isFinishing })
        shadowOf(info).receiveResult(emailIntent, Activity.RESULT_OK, null)
        assertEquals("lily@example.com", info.findViewById<TextView>(R.id.email_value).text.toString())

        WelderexAppAccountApi.quitCurrentAccount()
        SignIn.asUser(main, new)
        assertEquals(uid, WelderexAppAccountApi.getLoginUserInfo()!!.uid)
        assertEquals("lily@example.com", WelderexAppAccountApi.getLoginUserInfo()!!.email)
    }

    /** Taps "get code" on a phone-and-code screen and types the code the server sent to [phone]. */
    private fun enterCode(screen: Activity, phone: String) {
        screen.findViewById<View>(R.id.tv_get_code).performClick()
        assertTrue(AppStart.idleUntil { AccountApi.sentCode(phone) != null })
        screen.findViewById<EditText>(R.id.input_user_code).setText(AccountApi.sentCode(phone))
    }
}
