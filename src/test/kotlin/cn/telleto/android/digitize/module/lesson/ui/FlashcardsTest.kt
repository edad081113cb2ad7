package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.memorize.ui.StudySteps
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.settle
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.text
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlashcardsTest {

    /** The dashboard's start shows the day's words one card at a time; "know" and "don't know" are stored and change the dashboard's counts. */
    @Test
    fun cardsShowTheDaysWordsAndMarksCount() {
        val main = StudySteps.planBook("四级词汇", 2)
        val page = StudySteps.dashboard(main)
        page.requireView().findViewById<View>(R.id.btn_review_home_start).performClick()
        settle()
        val cards = StudySteps.next(page.requireActivity())
        settle()
        val list = cards.findViewById<RecyclerView>(R.id.rv_review_show_list)
        val words = listOf(R.id.btn_review_result_sure, R.id.btn_review_result_nay).mapIndexed { i, button ->
            val word = text(list.layoutManager!!.findViewByPosition(i)!!, R.id.tv_review_card_word)
            assertEquals("${i + 1}/2", text(cards.window.decorView, R.id.tv_review_show_page))
            cards.findViewById<View>(button).also { assertTrue(it.isShown && it.height > 0) }.performClick()
            settle()
            word
        }
        val result = StudySteps.next(cards)
        assertEquals(ExamResultShareActivity::class.java, result.javaClass)
        assertEquals(2, words.toSet().size)
        val again = StudySteps.dashboard(main).requireView()
        val marked = BaseApplication.getDatabase(false)!!.rawQuery("select uwid from table_learning_info where uid=?",
            arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid())).use { it.count }
        assertEquals(2, marked)
        assertTrue(text(again, R.id.tv_review_plan_detail).startsWith("已学习1天"))
    }
}
