package com.welderex.account.ui

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** Job 44: logged out, "my collection" opens the sign-in screen; a sign-in with no server fails and stays logged out. */
    @Test
    fun collectionWhenLoggedOutOpensSignInWhichFailsWithoutServer() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ll_home_collection).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WelderexSignOnActivity::class.java.name, intent.component?.className)

        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val login = signOn.findViewById<Button>(R.id.btn_login)
        assertEquals(signOn.getString(R.string.login_with_mobile), login.text.toString())

        signOn.findViewById<EditText>(R.id.input_user_mobile).setText("13800000000")
        signOn.findViewById<EditText>(R.id.input_user_code).setText("123456")
        signOn.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        login.performClick()
        // the request to the absent server fails: the "signing in" dialog closes, the screen stays
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (signOn.loadingDialog?.isShowing == false) break
            Thread.sleep(50)
        }
        assertFalse(signOn.loadingDialog!!.isShowing)
        assertFalse(WelderexAppAccountApi.isLogin())
        assertFalse(signOn.isFinishing)
    }
}
