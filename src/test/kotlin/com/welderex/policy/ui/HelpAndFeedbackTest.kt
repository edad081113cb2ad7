package com.welderex.policy.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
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

    /** Job 54: menu → help & feedback → feedback page; a typed message enables send and sending clears the box. */
    @Test
    fun feedbackMessageIsSentFromHelpPage() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ic_home_menu).performClick()
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        mine.findViewById<View>(R.id.tv_feedback).performClick()
        val helpIntent = shadowOf(mine).nextStartedActivity
        assertEquals(HelpAndFeedbackActivity::class.java.name, helpIntent.component?.className)

        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, helpIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        help.findViewById<View>(R.id.tv_need_feedback).performClick()
        val feedbackIntent = shadowOf(help).nextStartedActivity
        assertEquals(UserFeedBackActivity::class.java.name, feedbackIntent.component?.className)

        val feedback = Robolectric.buildActivity(UserFeedBackActivity::class.java, feedbackIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = feedback.findViewById<EditText>(R.id.input_edit)
        val send = feedback.findViewById<View>(R.id.send_button)
        input.setText("the audio does not play")
        assertTrue(send.isEnabled)
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", input.text.toString())
        assertFalse(send.isEnabled)
    }
}
