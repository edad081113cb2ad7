package com.welderex.account.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import appserver.AccountApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import org.robolectric.Robolectric
import welderex.hub.lastSpanTime
import org.robolectric.Shadows.shadowOf

/** Signs a user in through the app as a user does, for the tests of jobs behind sign-in. */
object SignIn {
    private var last = 0

    /**
     * From [from] (any screen after AppStart.runToMainScreen), opens the sign-in screen the app opens for a
     * signed-out user, asks for an SMS code for a new phone number, types the code the server sent and signs in.
     * Returns the phone number (the account's name at the server: AccountApi).
     */
    fun asNewUser(from: Activity): String = asUser(from, "139%08d".format(++last))

    /** As asNewUser, for the account of [phone] (a new one the first time). */
    fun asUser(from: Activity, phone: String): String {
        val signOn = open(from)
        signOn.findViewById<EditText>(R.id.input_user_mobile).setText(phone)
        signOn.findViewById<View>(R.id.tv_get_code).performClick()
        check(AppStart.idleUntil { AccountApi.sentCode(phone) != null }) { "no code sent: ${snackbars(signOn)}" }
        signOn.findViewById<EditText>(R.id.input_user_code).setText(AccountApi.sentCode(phone))
        signOn.findViewById<CheckBox>(R.id.tv_privacy_title).isChecked = true
        signOn.findViewById<View>(R.id.btn_login).performClick()
        check(AppStart.idleUntil { signOn.isFinishing }) { "not signed in: ${snackbars(signOn)}" }
        return phone
    }

    /** The screen the app's account entry (BaseApplication.openAccountModule) opens from [from] for a signed-out user. */
    fun open(from: Activity): WelderexSignOnActivity {
        signedOut(from)
        AppStart.idleUntil { System.currentTimeMillis() > lastSpanTime + 500 } // the entry ignores a second tap within 500 ms
        BaseApplication.openAccountModule(from)
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == WelderexSignOnActivity::class.java.name) { "opened $intent" }
        return Robolectric.buildActivity(WelderexSignOnActivity::class.java, intent).setup().get()
    }

    /** [from], after the app ends the session a previous test left (statics outlive a test). */
    fun <T : Activity> signedOut(from: T): T = from.also { if (WelderexAppAccountApi.isLogin()) WelderexAppAccountApi.quitCurrentAccount() }

    /** Whether a TextView under [root] shows [text]. */
    fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.isShown && root.text.toString() == text
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    /** The texts of the snackbars [activity] shows. */
    fun snackbars(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(v: View): List<String> = when {
        v.id == R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
