package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.memorize.ui.StudySteps
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.welderex.account.ui.SignIn
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.BookViewModel
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReviewDashboardTest {

    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Without a plan the home's 背单词 card (创建计划) opens plan creation; the dashboard it opens once
     * plans exist shows its title and no plan page here, and its "+" leads to plan creation too.
     */
    @Test
    fun memorizeCardAndDashboard() {
        val main = SignIn.signedOut(AppStart.runToMainScreen { _, _ -> }.last())
        main.findViewById<View>(R.id.memorize_word_ll).performClick()
        val create = shadowOf(main).nextStartedActivity
        assertEquals(MemorizeSelectionActivity::class.java.name, create.component?.className)
        assertEquals(1, create.getIntExtra("extra_review_mode", 0))

        val dashboard = Robolectric.buildActivity(UserReviewIndexActivity::class.java,
            Intent(main, UserReviewIndexActivity::class.java)).setup().get()
        idle()
        assertEquals(dashboard.getString(R.string.home_memorize_title),
            dashboard.findViewById<TextView>(R.id.tv_toolbar_left1).text.toString())
        assertEquals(0, dashboard.findViewById<ViewPager2>(R.id.vp_review_index).adapter!!.itemCount)
        dashboard.findViewById<View>(R.id.iv_toolbar_right1).performClick()
        assertEquals(MemorizeSelectionActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
    }

    /** The dashboard shows today's new and review counts of a 2-a-day plan. */
    @Test
    fun dashboardShowsTodaysTask() {
        val page = StudySteps.dashboard(StudySteps.planBook("四级词汇", 2))
        val v = page.requireView()
        assertEquals("2个", StudySteps.text(v, R.id.tv_review_task_new_count))
        assertEquals("0个", StudySteps.text(v, R.id.tv_review_task_review_count))
        assertTrue(v.findViewById<View>(R.id.btn_review_home_start_new).run { isShown && height > 0 })
    }

    /** 修改计划's 剩余日期 picker refuses a day five days on, whatever the hour, and offers the sixth. */
    @Test
    fun reviewDatePickerStartsSixDaysOn() {
        val page = StudySteps.dashboard(StudySteps.planBook("四级词汇", 2))
        page.requireView().findViewById<View>(R.id.tv_review_plan_edit).performClick()
        StudySteps.settle()
        shadowOf(page.requireActivity().application).latestPopupWindow.contentView
            .findViewById<View>(R.id.et_review_edit_source_remain).performClick()
        StudySteps.settle()
        val picker = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_MONTH, 5)
        assertTrue(picker.isOutOfRange(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH]))
        day.add(Calendar.DAY_OF_MONTH, 1)
        assertFalse(picker.isOutOfRange(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH]))
    }

    /** After the new words' exam the legend (已学, 未学, 学习中, 已掌握) counts the lists it opens; 已学 = 学习中 + 已掌握. */
    @Test
    fun legendCountsItsLists() {
        lateinit var page: StudyReviewFragmentSplit
        StudySteps.answer(StudySteps.startNewWords { page = it })
        StudySteps.settle()
        val v = page.requireView()
        v.findViewById<View>(R.id.tv_review_legend_master).performClick()
        val lists = ViewModelProvider(StudySteps.next(page.requireActivity()) as StudyWordsIndexActivity)[BookViewModel::class.java]
        AppStart.idleUntil { lists.coursesLoaded.value == true }
        val counts = listOf(lists.unmasteredWordList, lists.learningWordList, lists.masteredWordList).map { it!!.size }
        assertEquals(listOf(counts[1] + counts[2], counts[0], counts[1], counts[2]).map { it.toString() },
            listOf(R.id.tv_review_legend_count, R.id.tv_review_legend_normal, R.id.tv_review_legend_learning, R.id.tv_review_legend_master).map { StudySteps.text(v, it) })
    }
}
