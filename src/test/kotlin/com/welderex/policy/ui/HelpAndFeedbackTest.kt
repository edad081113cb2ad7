package com.welderex.policy.ui

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.FeedbackApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.AccountCentreTest
import com.welderex.account.ui.SignIn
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
class HelpAndFeedbackTest {

    @After
    fun settle() = InputKit.settle()

    /** Menu → help & feedback → feedback: a sent message shows at once and reaches the server, and the staff's reply shows in the list (the message once). */
    @Test
    fun feedbackReachesServerAndReplyShows() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        val uid = WelderexAppAccountApi.getLoginUserInfo()!!.uid!!
        val menu = AccountCentreTest.openMenu(main)
        menu.findViewById<View>(R.id.tv_feedback).performClick()
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        help.findViewById<View>(R.id.tv_need_feedback).performClick()
        val feedbackIntent = shadowOf(help).nextStartedActivity
        assertEquals(UserFeedBackActivity::class.java.name, feedbackIntent.component?.className)

        val feedback = Robolectric.buildActivity(UserFeedBackActivity::class.java, feedbackIntent).setup().get()
        val input = feedback.findViewById<EditText>(R.id.input_edit)
        val send = feedback.findViewById<View>(R.id.send_button)
        assertFalse(send.isEnabled)
        input.setText("the audio does not play")
        send.performClick()
        val sent = feedback.findViewById<RecyclerView>(R.id.message_list)
        assertTrue(AppStart.idleUntil { SignIn.shows(sent, "the audio does not play") })
        assertEquals("", input.text.toString())
        assertEquals(1, InputKit.views(sent).count { it is TextView && it.text.toString() == "the audio does not play" })
        assertTrue(FeedbackApi.messages(uid).entrySet().any { it.value.asString == "c:the audio does not play" })

        FeedbackApi.reply(uid, "Thanks, it plays again in the next version")
        val again = Robolectric.buildActivity(UserFeedBackActivity::class.java, feedbackIntent).setup().get()
        val list = again.findViewById<RecyclerView>(R.id.message_list)
        assertTrue(AppStart.idleUntil { SignIn.shows(list, "Thanks, it plays again in the next version") })
        assertEquals(1, InputKit.views(list).count { it is TextView && it.text.toString() == "the audio does not play" })
    }

    /** Help & feedback → complaint shows its title, phone and e-mail; a long press copies the number without dashes. */
    @Test
    fun complaintPageShowsContacts() {
        val menu = AccountCentreTest.openMenu(AppStart.runToMainScreen { _, _ -> }.last())
        menu.findViewById<View>(R.id.tv_feedback).performClick()
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        help.findViewById<View>(R.id.tv_complaint).performClick()
        val complaint = Robolectric.buildActivity(UserComplaintActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        listOf("投诉举报", "400–000–0000", "service@example.com").forEach { assertTrue(it, SignIn.shows(complaint.window.decorView, it)) }
        complaint.findViewById<View>(R.id.tv_complaint_report_phone_number).performLongClick()
        val clipboard = complaint.getSystemService(ClipboardManager::class.java)
        assertEquals("4000000000", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
