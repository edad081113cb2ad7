package cn.telleto.android.digitize.module.exam.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment
import cn.telleto.android.digitize.module.memorize.ui.StudySteps
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.settle
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.text
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.button.MaterialButton
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WordExamTest {

    private fun <T : View> all(v: View, type: Class<T>): List<T> = if (type.isInstance(v)) listOf(type.cast(v)!!)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } }.orEmpty()

    /**
     * The star on the first new word's card collects the word. With spelling ticked in the book's quiz
     * settings, the new words' exam asks choice questions (meaning, spelling form, listening) and typed spellings; one
     * choice missed at first and one spelling typed wrong at first (its letters clear 3 s later, then typed right) are
     * stored as wrong and the result scores 6 of 8 answers right.
     */
    @Test
    fun examScoresChoiceAndSpelling() {
        val exam = StudySteps.startNewWords { page ->
            page.requireView().findViewById<View>(R.id.tv_review_quiz_edit).performClick()
            settle()
            val settings = page.childFragmentManager.fragments.last().requireView()
            all(settings, CheckBox::class.java)[2].performClick() // 拼写
            all(settings, MaterialButton::class.java).first().performClick()
            settle()
        }
        // the first new word's card: its star collects the word
        val pages = exam.findViewById<ViewPager2>(R.id.vp_exam_pages)
        val card = { (exam as FragmentActivity).supportFragmentManager.findFragmentByTag("f" + pages.adapter!!.getItemId(0)) }
        AppStart.idleUntil { card()?.isResumed == true }
        val star = card()!!.requireView().findViewById<ImageView>(R.id.iv_detail_card_collection)
        star.performClick()
        settle()
        assertEquals(R.drawable.ic_collect_selected, shadowOf(star.drawable).createdFromResId)
        assertTrue(DBCollectionApi.isWordInCollection((card() as ExamTestDetailCardFragment).viewModel.uwid))
        val masterish = card()!!.requireView().findViewById<TextView>(R.id.tv_exam_selection_masterish) // 已掌握: 标为掌握
        assertEquals(true to "标为掌握", masterish.isShown to masterish.text.toString())
        val missed = StudySteps.answer(exam, missFirst = true, missSpelling = true)
        val shown = StudySteps.next(exam).also { settle() }.window.decorView
        assertEquals(listOf("2", "6", "75"), listOf(R.id.tv_review_today_count, R.id.tv_review_right_count,
            R.id.tv_review_percent_count).map { text(shown, it) })
        val answers = BaseApplication.getDatabase(false)!!.rawQuery("select type,status from table_learning_info where uid=? and type!=1",
            arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid())).use { c -> List(c.count) { c.moveToNext(); c.getInt(0) to c.getInt(1) } }
        assertEquals(listOf(2, 2, 3, 3, 4, 4, 5, 5), answers.map { it.first }.sorted())
        assertEquals(2, answers.count { it.second == 0 })
        assertNotNull(missed)
    }
}
