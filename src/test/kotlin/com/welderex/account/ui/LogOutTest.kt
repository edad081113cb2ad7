package com.welderex.account.ui

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @After
    fun settle() = InputKit.settle()

    /** Settings → log out: a user without a password may skip setting one, confirms, and the menu offers sign-in again. */
    @Test
    fun logOutEndsTheSession() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val (_, setPassword) = logOutFromSettings(main)
        setPassword.findViewById<View>(R.id.tv_toolbar_right1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.idleUntil { setPassword.isFinishing && !WelderexAppAccountApi.isLogin() })
        assertEquals(main.getString(R.string.title_sign_on), AccountCentreTest.openMenu(main).findViewById<TextView>(R.id.tv_user_info).text.toString())
    }

    /** A password set on the screen log-out offers is kept: the next log-out asks only to confirm. */
    @Test
    fun passwordSetAtLogOutIsNotAskedAgain() {
        val (settings, setPassword) = logOutFromSettings(AppStart.runToMainScreen { _, _ -> }.last())
        setPassword.findViewById<EditText>(R.id.input_pwd).setText("abc123")
        setPassword.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { setPassword.isFinishing })

        settings.findViewById<View>(R.id.ll_exit_account).performClick()
        assertNull(shadowOf(settings).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.idleUntil { !WelderexAppAccountApi.isLogin() })
    }

    /** A new user signed in taps log out in the settings: the settings and the set-password screen log-out offers. */
    private fun logOutFromSettings(main: android.app.Activity): Pair<SettingActivity, WelderexSetPasswordActivity> {
        SignIn.asNewUser(main)
        val menu = AccountCentreTest.openMenu(main)
        menu.findViewById<View>(R.id.tv_setting).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.ll_exit_account).performClick()
        return settings to Robolectric.buildActivity(WelderexSetPasswordActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }
}
