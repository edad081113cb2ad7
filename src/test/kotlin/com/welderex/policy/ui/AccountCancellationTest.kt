package com.welderex.policy.ui

import android.view.View
import android.widget.TextView
import appserver.FeedbackApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.AccountCentreTest
import com.welderex.account.ui.SignIn
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCancellationTest {

    /** Account info → delete account → confirm: the request reaches the server as the app sends it (a feedback message) and the session ends. */
    @Test
    fun cancellationIsSentAndSignsOut() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        val uid = WelderexAppAccountApi.getLoginUserInfo()!!.uid!!
        val centre = AccountCentreTest.openCentre(main)
        centre.findViewById<View>(R.id.item_account_info_manager).performClick()
        val info = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        assertTrue(info.findViewById<TextView>(R.id.tv_account_cancellation).run { isShown && height > 0 && text.toString() == info.getString(R.string.account_canclellation_name) })
        info.findViewById<View>(R.id.tv_account_cancellation).performClick()
        val page = Robolectric.buildActivity(UserAccountCancellationActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        page.findViewById<View>(R.id.btn_next).performClick()
        AppStart.idleUntil { page.supportFragmentManager.findFragmentByTag("UserAccountCancellationConfirmDialog")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("UserAccountCancellationConfirmDialog") as UserAccountCancellationConfirmDialog
        dialog.requireView().findViewById<View>(R.id.btn_dialog_right).performClick()

        assertTrue(AppStart.idleUntil { page.findViewById<View>(R.id.ll_account_cancellation_result).isShown && !WelderexAppAccountApi.isLogin() })
        assertEquals(listOf("c:" + page.getString(R.string.account_canclellation_name)), FeedbackApi.messages(uid).entrySet().map { it.value.asString })
    }
}
