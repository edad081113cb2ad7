package cn.telleto.android.digitize.module.memorize.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import welderex.hub.ExamQuizPagerAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import com.welderex.account.ui.SignIn
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The study jobs' common steps: a signed-in user's plan for a wordbook, its dashboard, the screens they start. */
object StudySteps {
    fun settle(n: Int = 40) = repeat(n) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /** From the start, a new user signs in, picks the book [title] under 背单词 and confirms a daily quota of [limit]. Returns the home. */
    fun planBook(title: String = "四级词汇", limit: Int = 2): Activity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        pickBook(main, title, limit)
        // back on the home: a home screen as the host shows it again (its columns load when it resumes)
        val home = Robolectric.buildActivity(main.javaClass, main.intent).setup().get()
        check(AppStart.idleUntil { home.findViewById<View>(R.id.ll_memorize_empty_create)?.isShown == false }) { "the home shows no plan" }
        return home
    }

    /** The home's 背单词, the book [title], its plan window (a new plan's or 修改计划) confirmed with a daily quota of [limit]. */
    fun pickBook(main: Activity, title: String, limit: Int) {
        main.findViewById<View>(R.id.ll_home_history).performClick()
        val screen = next(main)
        settle()
        val books = screen.findViewById<RecyclerView>(R.id.rv_school_books_others)
        val at = (books.adapter as MemorizeColumnAdapter).data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.title == title }
        books.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        settle()
        val plan = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        plan.findViewById<EditText>(R.id.tv_review_edit_source_limit).setText("$limit")
        plan.findViewById<View>(R.id.btn_review_edit_confirm).also { check(it.isShown && it.height > 0) { "确定 is not on screen" } }.performClick()
        settle()
    }

    /** The dashboard page the home's 背单词 card opens once a plan exists. */
    fun dashboard(main: Activity): StudyReviewFragmentSplit {
        main.findViewById<View>(R.id.memorize_word_ll).performClick()
        val index = next(main) as FragmentActivity
        settle(60)
        return index.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragmentSplit>().first { it.isResumed }
    }

    /** A new user's 2-a-day plan of 四级词汇; the dashboard's 开始新学 starts the exam. */
    fun startNewWords(before: (StudyReviewFragmentSplit) -> Unit = {}): Activity {
        val page = dashboard(planBook("四级词汇", 2)).also(before)
        page.requireView().findViewById<View>(R.id.btn_review_home_start_new).performClick()
        settle()
        return next(page.requireActivity()).also { settle(60) }
    }

    /**
     * Goes through the exam's pages, swiping to each: each choice question answered right (the first one wrong, then
     * right once the options reset, when [missFirst]), each spelling typed on the page's keyboard and committed (the
     * first one with a wrong first letter, then right once the letters clear, when [missSpelling]).
     * Returns the choice word missed.
     */
    fun answer(exam: Activity, missFirst: Boolean = false, missSpelling: Boolean = false): String? {
        var missed: String? = null
        var misspelled: String? = null
        val pages = exam.findViewById<ViewPager2>(R.id.vp_exam_pages)
        val adapter = pages.adapter as ExamQuizPagerAdapter
        var at = 0
        while (!exam.isFinishing && at < adapter.itemCount) {
            pages.currentItem = at
            val page = (exam as FragmentActivity).supportFragmentManager
            AppStart.idleUntil { page.findFragmentByTag("f" + adapter.getItemId(at))?.isResumed == true }
            when (val quiz = page.findFragmentByTag("f" + adapter.getItemId(at))) {
                is ExamTestSelectionFragment -> {
                    AppStart.idleUntil { !quiz.optionAdapter.items.isNullOrEmpty() }
                    val options = quiz.requireView().findViewById<RecyclerView>(R.id.rv_exam_selection_option)
                    if (missFirst && missed == null) {
                        missed = quiz.viewModel.question.value?.word
                        options.findViewHolderForAdapterPosition(quiz.optionAdapter.items!!.indexOfFirst { it.answer != 1 })!!.itemView.performClick()
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                    }
                    options.findViewHolderForAdapterPosition(quiz.optionAdapter.items!!.indexOfFirst { it.answer == 1 })!!.itemView.performClick()
                }
                is ExamTestMultiInputFragment -> {
                    AppStart.idleUntil { !quiz.adapter.items.isNullOrEmpty() }
                    val keys = quiz.requireView().findViewById<View>(R.id.keyboard_exam_input)
                    fun type(wrong: Boolean) = quiz.adapter.items!!.filter { it.needLine }.forEachIndexed { i, chip ->
                        val key = if (wrong && i == 0) (if (chip.answerChar!!.lowercase() == "z") "y" else "z") else chip.answerChar!!.lowercase()
                        keys.findViewById<View>(exam.resources.getIdentifier("key_${key}_text", "id", exam.packageName))
                            .also { check(it.isShown && it.width > 0) { "key $key is not on screen" } }.performClick()
                    }
                    if (missSpelling && misspelled == null) {
                        misspelled = quiz.viewModel.question.value?.word
                        type(wrong = true)
                        quiz.requireView().findViewById<View>(R.id.btn_exam_input_commit).performClick()
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                        settle(15) // the commit button takes one tap in 600 ms
                        check(quiz.adapter.items!!.filter { it.needLine }.all { it.text.isEmpty() }) { "the wrong letters stay" }
                    }
                    type(wrong = false)
                    quiz.requireView().findViewById<View>(R.id.btn_exam_input_commit).performClick()
                }
            }
            settle(30)
            at++
        }
        return missed
    }

    /** The screen [from] started last, started as the host starts it. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity {
        val intent = InputKit.started(from) ?: error("${from.javaClass.simpleName} started nothing")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The text [id] shows under [root]. */
    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

}
