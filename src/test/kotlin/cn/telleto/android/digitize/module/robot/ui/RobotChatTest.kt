package cn.telleto.android.digitize.module.robot.ui

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.settle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RobotChatTest {

    /** On the word-chain page, a typed word gets the lexicon's words that go on from its last character. */
    @Test
    fun wordChainAnswersFromLexicon() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val chat = Robolectric.buildActivity(RobotChatActivity::class.java, Intent(main, RobotChatActivity::class.java)).setup().get()
        settle()
        chat.findViewById<EditText>(R.id.search_view).setText("好学")
        val send = chat.findViewById<Button>(R.id.btn_commit)
        assertTrue(send.width > 0 && send.text.toString() == chat.getString(R.string.robot_type_solit_commit))
        send.performClick()
        settle()
        val list = chat.supportFragmentManager.fragments.filterIsInstance<RobotChatListFragment>().first { it.isResumed }
            .requireView().findViewById<RecyclerView>(R.id.rv_robot_chat_list)
        val replies = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_robot_text)?.text?.toString() }
        assertTrue(replies.last(), replies.last().contains("学习") && replies.last().contains("学生"))
    }
}
