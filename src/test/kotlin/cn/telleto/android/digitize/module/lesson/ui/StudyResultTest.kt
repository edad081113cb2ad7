package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.module.memorize.ui.StudySteps
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.settle
import org.junit.Test
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyResultTest {

    /** Job 32: after the new words' exam the result shows the session's figures and its share card. */
    @Test
    fun resultShowsFiguresAndShareCard() {
        val exam = StudySteps.startNewWords()
        StudySteps.answer(exam)
        val result = StudySteps.next(exam)
        settle()
        val shown = result.window.decorView
        assertEquals("四级词汇", StudySteps.text(shown, R.id.tv_result_title))
        assertEquals("2", StudySteps.text(shown, R.id.tv_review_today_count))
        assertEquals("100", StudySteps.text(shown, R.id.tv_review_percent_count))
        assertTrue(shown.findViewById<View>(R.id.cv_share_content).isShown)
    }
}
