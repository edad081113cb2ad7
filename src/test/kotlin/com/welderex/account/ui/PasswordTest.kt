package com.welderex.account.ui

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import appserver.AccountApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    @After
    fun settle() = InputKit.settle()

    /**
     * A password set in account info, then changed there (a wrong old password is refused); the new
     * one signs in from the sign-in page's password mode.
     */
    @Test
    fun passwordSetAndChangedInAccountInfoSignsIn() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val phone = SignIn.asNewUser(main)
        val set = Robolectric.buildActivity(WelderexSetPasswordActivity::class.java, shadowOf(openInfo(main)).nextStartedActivity).setup().get()
        set.findViewById<EditText>(R.id.input_pwd).setText("abc123")
        set.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { set.isFinishing })

        val change = Robolectric.buildActivity(WelderexResetPasswordActivity::class.java, shadowOf(openInfo(main)).nextStartedActivity).setup().get()
        assertTrue(change.findViewById<View>(R.id.btn_commit).run { isShown && height > 0 })
        fun submit(old: String) {
            change.findViewById<EditText>(R.id.input_old_pwd).setText(old)
            change.findViewById<EditText>(R.id.input_new_pwd).setText("def456")
            change.findViewById<EditText>(R.id.input_new_pwd_confirm).setText("def456")
            change.findViewById<View>(R.id.btn_commit).performClick()
        }
        submit("abc000")
        assertTrue(AppStart.idleUntil { "原密码错误" in SignIn.snackbars(change) })
        submit("abc123")
        assertTrue(AppStart.idleUntil { change.isFinishing })

        val page = passwordPage(main)
        signInWithPassword(page, phone, "def456")
        assertTrue(AppStart.idleUntil { page.isFinishing && WelderexAppAccountApi.isLogin() })
    }

    /** Menu → account centre → account info, with its password row tapped. */
    private fun openInfo(main: Activity): WelderexUserInfoActivity {
        val centre = AccountCentreTest.openCentre(main)
        centre.findViewById<View>(R.id.item_account_info_manager).performClick()
        val info = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.ll_pwd_status).performClick()
        return info
    }

    /** A wrong password is refused; the forgotten one is reset with an SMS code and the new one signs in. */
    @Test
    fun forgottenPasswordIsResetWithSmsCode() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val phone = SignIn.asNewUser(main)
        val page = passwordPage(main)
        signInWithPassword(page, phone, "abc000")
        assertTrue(AppStart.idleUntil { "账号或密码错误" in SignIn.snackbars(page) })

        page.findViewById<View>(R.id.tv_forget_pwd).performClick()
        val forgetIntent = shadowOf(page).nextStartedActivity
        val forget = Robolectric.buildActivity(WelderexForgetPasswordActivity::class.java, forgetIntent).setup().get()
        enterResetCode(forget, phone)
        forget.findViewById<EditText>(R.id.input_new_pwd).setText("xyz789")
        forget.findViewById<EditText>(R.id.input_new_pwd_confirm).setText("xyz789")
        forget.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { forget.isFinishing })

        shadowOf(page).receiveResult(forgetIntent, Activity.RESULT_OK, shadowOf(forget).resultIntent)
        assertEquals(phone, page.findViewById<EditText>(R.id.et_account).text.toString())
        signInWithPassword(page, null, "xyz789")
        assertTrue(AppStart.idleUntil { page.isFinishing && WelderexAppAccountApi.isLogin() })
    }

    /** With e-mail accounts on (the server's mailreg), an account signed up by e-mail gets a reset code and goes on to the new password. */
    @Test
    fun forgottenPasswordOfEmailAccountGoesOnToNewPassword() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val email = "reset@example.com"
        val signUpFrom = passwordPage(main)
        signUpFrom.findViewById<View>(R.id.tv_toolbar_right).performClick()
        val signUp = Robolectric.buildActivity(WelderexSignUpActivity::class.java, shadowOf(signUpFrom).nextStartedActivity).setup().get()
        signUp.findViewById<EditText>(R.id.input_user_email).setText(email)
        signUp.findViewById<EditText>(R.id.input_user_pwd).setText("abc123")
        signUp.findViewById<EditText>(R.id.input_user_pwd_confirm).setText("abc123")
        signUp.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        signUp.findViewById<View>(R.id.btn_registered).performClick()
        assertTrue(AppStart.idleUntil { signUp.isFinishing })

        val page = passwordPage(main)
        page.findViewById<View>(R.id.tv_forget_pwd).performClick()
        enterResetCode(Robolectric.buildActivity(WelderexForgetPasswordActivity::class.java, shadowOf(page).nextStartedActivity).setup().get(), email)
    }

    /** Asks for a reset code for the account, enters the code sent and commits: the new-password panel shows. */
    private fun enterResetCode(forget: WelderexForgetPasswordActivity, account: String) {
        forget.findViewById<EditText>(R.id.et_account).setText(account)
        forget.findViewById<View>(R.id.tv_get_code).performClick()
        assertTrue(AppStart.idleUntil { AccountApi.sentCode(account) != null })
        forget.findViewById<EditText>(R.id.et_verify_code).setText(AccountApi.sentCode(account))
        forget.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(AppStart.idleUntil { forget.findViewById<View>(R.id.input_new_pwd).isShown })
    }

    /** Signed out, the sign-in page switched to its account-and-password mode. */
    private fun passwordPage(main: Activity): WelderexSignOnActivity {
        val signOn = SignIn.open(main)
        signOn.findViewById<View>(R.id.tv_login_with_account).performClick()
        return Robolectric.buildActivity(WelderexSignOnActivity::class.java, shadowOf(signOn).nextStartedActivity).setup().get()
    }

    private fun signInWithPassword(page: WelderexSignOnActivity, account: String?, password: String) {
        account?.let { page.findViewById<EditText>(R.id.et_account).setText(it) }
        page.findViewById<EditText>(R.id.et_password).setText(password)
        page.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        page.findViewById<View>(R.id.btn_login).performClick()
    }
}
