package com.welderex.account.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import appserver.AccountApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @After
    fun settle() = InputKit.settle()

    /** Logged out, "my collection" opens sign-in; the SMS code the server sent signs in; collection and the menu then show the user. */
    @Test
    fun smsCodeSignsInAndHomeShowsUser() {
        val main = SignIn.signedOut(AppStart.runToMainScreen { _, _ -> }.last())
        main.findViewById<View>(R.id.ll_home_collection).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WelderexSignOnActivity::class.java.name, intent.component?.className)
        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java, intent).setup().get()

        signOn.findViewById<EditText>(R.id.input_user_mobile).setText("13812345678")
        signOn.findViewById<View>(R.id.tv_get_code).performClick()
        assertTrue(AppStart.idleUntil { AccountApi.sentCode("13812345678") != null })
        signOn.findViewById<EditText>(R.id.input_user_code).setText(AccountApi.sentCode("13812345678"))
        signOn.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        signOn.findViewById<View>(R.id.btn_login).performClick()
        assertTrue(AppStart.idleUntil { signOn.isFinishing })
        assertTrue(WelderexAppAccountApi.isLogin())

        main.findViewById<View>(R.id.ll_home_collection).performClick()
        assertEquals(CollectionActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("138****5678", mine.findViewById<TextView>(R.id.tv_user_info).text.toString())
    }

    /** A wrong code gets the server's refusal and an empty code the screen's own prompt; neither signs in. */
    @Test
    fun wrongOrEmptyCodeDoesNotSignIn() {
        val signOn = SignIn.open(AppStart.runToMainScreen { _, _ -> }.last())
        signOn.findViewById<EditText>(R.id.input_user_mobile).setText("13812340000")
        signOn.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        signOn.findViewById<View>(R.id.btn_login).performClick()
        assertTrue(AppStart.idleUntil { signOn.getString(R.string.register_code_null) in SignIn.snackbars(signOn) })

        signOn.findViewById<View>(R.id.tv_get_code).performClick()
        assertTrue(AppStart.idleUntil { AccountApi.sentCode("13812340000") != null })
        val wrong = if (AccountApi.sentCode("13812340000") == "111111") "222222" else "111111"
        signOn.findViewById<EditText>(R.id.input_user_code).setText(wrong)
        signOn.findViewById<View>(R.id.btn_login).performClick()
        assertTrue(AppStart.idleUntil { "验证码错误或已失效" in SignIn.snackbars(signOn) })
        assertFalse(WelderexAppAccountApi.isLogin())
        assertFalse(signOn.isFinishing)
    }
}
