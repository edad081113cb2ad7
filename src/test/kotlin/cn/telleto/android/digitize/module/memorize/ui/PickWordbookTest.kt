package cn.telleto.android.digitize.module.memorize.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import com.welderex.account.ui.SignIn
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PickWordbookTest {

    @After
    fun settle() = InputKit.settle()

    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun titles(rv: RecyclerView) = (rv.adapter as MemorizeColumnAdapter).data
        .filterIsInstance<StudyCategoryChildBean>().mapNotNull { it.bookInfo?.title }

    /** The home's 背单词 opens the book choice, which lists the packs' books; a guest who picks one is asked to sign in. */
    @Test
    fun homeOpensWordbookChoice() {
        val main = SignIn.signedOut(AppStart.runToMainScreen { _, _ -> }.last())
        main.findViewById<View>(R.id.ll_home_history).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MemorizeSelectionActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(MemorizeSelectionActivity::class.java, intent).setup().get()
        idle()
        val host = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_review_host)!!
        assertEquals(SchoolBookSelectFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        val others = screen.findViewById<RecyclerView>(R.id.rv_school_books_others)
        assertEquals(listOf("基础词汇", "四级词汇"), titles(others))
        assertEquals(listOf("小学英语"), titles(screen.findViewById(R.id.rv_school_books_sync)))

        val book = (others.adapter as MemorizeColumnAdapter).data.indexOfFirst { it is StudyCategoryChildBean && it.bookInfo != null }
        others.findViewHolderForAdapterPosition(book)!!.itemView.performClick()
        idle()
        val prompt = ShadowDialog.getLatestDialog()
        assertNotNull(prompt)
        assertEquals(screen.getString(R.string.memorize_after_sign_on),
            prompt.findViewById<TextView>(R.id.dialog_message_tv).text.toString())
    }

    /** A signed-in user picks 四级词汇 with 2 words a day: the plan is stored and the home's 背单词 card shows it. */
    @Test
    fun plannedBookShowsOnHome() {
        val main = StudySteps.planBook("四级词汇", 2)
        val plan = StudyPlanApi.getUserReviewPlanList2()!!.single()
        assertEquals("3020" to 2, plan.indexkey to plan.limit)
        val card = main.findViewById<View>(R.id.memorize_word_ll)
        assertEquals("今日计划 1/3", StudySteps.text(card, R.id.tv_memorize_count_text))
        StudySteps.pickBook(main, "四级词汇", 3) // choosing it again opens 修改计划: the quota changes
        assertEquals(3, StudyPlanApi.getUserReviewPlanList2()!!.single().limit)
    }

    /** A signed-in user picks the sync textbook 小学英语 and its one version: the plan window opens for 2001-1 and saves its plan. */
    @Test
    fun syncTextbookVersionGetsPlan() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        main.findViewById<View>(R.id.ll_home_history).performClick()
        val screen = StudySteps.next(main) as FragmentActivity
        idle()
        val sync = screen.findViewById<RecyclerView>(R.id.rv_school_books_sync)
        sync.findViewHolderForAdapterPosition((sync.adapter as MemorizeColumnAdapter).data
            .indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.title == "小学英语" })!!.itemView.performClick()
        idle()
        val picker = screen.supportFragmentManager.findFragmentById(R.id.nav_review_host)!!.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val versions = picker.findFragmentByTag("versionDialog")!!.requireView()
        versions.findViewById<RecyclerView>(R.id.rv_version_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        versions.findViewById<View>(R.id.btn_version_sure).performClick()
        idle()
        val plan = picker.fragments.filterIsInstance<BookPlanEditDialog>().single()
        assertEquals("2001-1", plan.bookId)
        plan.requireView().findViewById<View>(R.id.btn_plan_commit).performClick()
        idle()
        assertEquals("2001-1", StudyPlanApi.getUserReviewPlanList2()!!.single().indexkey)
    }
}
