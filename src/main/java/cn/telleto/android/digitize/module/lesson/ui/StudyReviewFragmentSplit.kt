/*
 * Shows the review-plan card for one study book inside a paged host: the page header, a pie chart
 * of mastered, learning and remaining words, today's new-word and review buttons, and links to
 * edit the plan, the quiz settings and word lists. Setup happens in onFirstViewShown, which reads
 * the book id and page arguments, styles the chart, registers observers and wires every click.
 * Data flows one way: the activity-wide unitInfoMap hands this book's entry to
 * reviewViewModel.unitInfo, whose observer rebuilds all texts, button styles and chart slices.
 * Plan edits come back through onStateChanged, which reloads the book. bookId and
 * reviewPlanEditWindow are lateinit, so every other member must run after onFirstViewShown.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import com.github.mikephil.charting.utils.Utils as ChartUtils
import welderex.hub.ClickDispatcher4
import welderex.hub.TextJoiner
import welderex.hub.DictionaryPurchases
import welderex.hub.MemorizeViewModel
import welderex.hub.ObservableState
import com.github.mikephil.charting.data.PieDataSet as PieDataSetStyle
import com.github.mikephil.charting.utils.MPPointF as PooledPointF
import welderex.hub.ReviewNavigationCoroutine
import welderex.hub.ReviewViewModel
import welderex.hub.SharedViewModelFactory
import welderex.hub.StateListener
import welderex.hub.StudyTab
import welderex.hub.setVisible
import kotlinx.coroutines.launch

class StudyReviewFragmentSplit : BaseFragment(), StateListener {

    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Fragment-scoped ViewModel whose unitInfo drives the whole card; selectBook on it is called
     * after every plan change.
     */
    val reviewViewModel by lazy {
        ViewModelProvider(this).get(ReviewViewModel::class.java)
    }

    /**
     * Scoped to the host activity through SharedViewModelFactory, so sibling pages share one
     * instance and one unitInfoMap keyed by book id.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(requireActivity(), SharedViewModelFactory()).get(MemorizeViewModel::class.java)
    }

    /**
     * Zero-based page index and page total, used only for the page indicator text; both are
     * overwritten from the arguments.
     */
    var parentPosition = -1
    var parentMax = 999
    /**
     * Built in onFirstViewShown with this fragment as its callback; used by the plan edit link and
     * by showPlanEditor.
     */
    lateinit var reviewPlanEditWindow: ReviewPlanEditWindowSplit

    /**
     * Set from the "parent_book" argument in onFirstViewShown; reading it earlier through
     * getBookId throws because it is lateinit.
     */
    internal lateinit var bookId: String

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dict_review_split
    }

    override fun onLayoutReady() {
    }

    /**
     * Entry point for all setup; it must run before any click, observer or callback can reach
     * getBookId or reviewPlanEditWindow.
     */
    override fun onFirstViewShown() {
        // A missing "parent_book" argument throws here, so the host must always supply it.
        bookId = arguments?.getString("parent_book")!!
        // A missing key yields -1; the indicator adds one, so position 2 of 5 reads "3" and "5".
        parentPosition = arguments?.getInt("parent_position", -1) ?: 0
        // Without "parent_max" the total becomes 0, replacing the field's default of 999.
        parentMax = arguments?.getInt("parent_max", 0) ?: 0

        (findCachedView(R.id.tv_review_empty_create) as TextView).text = WelderexAppStringApi.text2Html(getString(R.string.review_create))
        (findCachedView(R.id.tv_card_page) as TextView).text = getString(R.string.study_progress_split, (parentPosition + 1).toString(), parentMax.toString())

        // The host activity must be a BaseActivity, or this cast throws.
        reviewPlanEditWindow = ReviewPlanEditWindowSplit(activity as BaseActivity)
        reviewPlanEditWindow.callback = this
        //加下划线
        (findCachedView(R.id.tv_review_legend_normal) as TextView).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        (findCachedView(R.id.tv_review_legend_master) as TextView).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        (findCachedView(R.id.tv_review_legend_learning) as TextView).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        //饼状图属性
        val chart_review = (findCachedView(R.id.chart_review) as PieChart)

        // configure pie chart
        chart_review.setUsePercentValues(true)
        // Percent values combined with the PercentFormatter set below make a slice of 30 out of
        // 100 words read as 30%.
        chart_review.description.isEnabled = false
        chart_review.setExtraOffsets(0f, 0f, 0f, 0f)

        // Has no effect while rotation stays disabled further down.
        chart_review.dragDecelerationFrictionCoef = 0.95f

        //中心文字
        chart_review.setCenterText("")
        // Empty text keeps the chart blank instead of showing a placeholder before data arrives.
        chart_review.setNoDataText("")

        chart_review.isDrawHoleEnabled = true
        chart_review.setHoleColor(Color.WHITE)

        chart_review.setTransparentCircleColor(Color.WHITE)
        chart_review.setTransparentCircleAlpha(110)

        //中心透明圆的半径
        chart_review.holeRadius = 36f
        // With both radii equal, the translucent ring around the hole has no width.
        chart_review.transparentCircleRadius = 36f

        chart_review.setDrawCenterText(true)

        // -90 degrees puts the start of the first slice, the mastered count, at the top.
        chart_review.rotationAngle = -90f
        chart_review.isRotationEnabled = false
        chart_review.isHighlightPerTapEnabled = true

        val l = chart_review.legend
        // The chart's own legend is off; the legend TextViews set up above carry the counts and
        // open the word lists.
        l.isEnabled = false

        chart_review.setEntryLabelColor(Color.WHITE)
        chart_review.setEntryLabelTextSize(12f)
        chart_review.setDrawEntryLabels(false)

        // Runs on each posted unitInfo, including the ones forwarded from unitInfoMap. Nothing
        // changes unless todayLearnTask is non-null, and the loading view is hidden only inside
        // that branch.
        reviewViewModel.unitInfo.observe(viewLifecycleOwner, Observer { reviewUnitInfo ->
            reviewUnitInfo.todayLearnTask?.let {
                (findCachedView(R.id.ll_review_empty_content) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.ll_review_main_content) as LinearLayout).visibility = View.VISIBLE

                // todayLearnTask is read by fixed index and must hold at least ten lists: 0 all, 1
                // mastered, 2 normal, 3 learning, 4 new, 5 review, 7 new not done, 8 review not
                // done, 9 done today. refreshReviewState reads 7 and 8 the same way.
                val task_all_list = it.get(0)
                val task_master_list = it.get(1)
                val task_learning_list = it.get(3)
                val task_normal_list = it.get(2)
                val task_new_list = it.get(4)
                val allNewUndo = it.get(7)
                val allReviewUndo = it.get(8)
                val today_done_list = it.get(9)
                val task_review_list = it.get(5)

                val task_progress_master = task_master_list.size
                val task_progress_all = task_all_list.size
                val task_progress_learning = task_learning_list.size
                val task_undo_new_words = task_new_list.size
                val task_undo_review_words = task_review_list.size

                val allWords = reviewUnitInfo.allWords
                allWords?.let { nonNullAllWords ->
                    val allWordCount = nonNullAllWords.size

                    val reviewCategoryParam = reviewUnitInfo.reviewPlanCategory
                    val planWordCount = reviewCategoryParam?.count

                    val meta = reviewUnitInfo.bookInfo
                    val gtypeWordCount = meta?.wordCount

                    (findCachedView(R.id.tv_plan_count) as TextView).text = WelderexAppStringApi.text2Html(getString(R.string.word_count, planWordCount))

                    val learnedDaysAll = reviewUnitInfo.learnedDaysAll
                    val learnedDaysCount = reviewUnitInfo.learnedDaysCount

                    // The counts below drive the button labels. For example, 5 new and 3 review
                    // words not yet done give todayTotalCount 8.
                    val todayDoneCount = today_done_list.size
                    val todayReviewUndoCount = allReviewUndo.size
                    val todayTotalCount = allNewUndo.size + todayReviewUndoCount

                    val todayNewCount = allNewUndo.size
                    val reviewUndoCount = allReviewUndo.size
                    val todayReviewTotal = task_review_list.size
                    WelderexLogApi.iLog(
                            "[bdc] setTodayNumbers() allWordsCount=" + allWordCount +
                                    " allMasterdCount=" + task_progress_master +
                                    " learnedDaysAll=" + learnedDaysAll +
                                    " learnedDaysCount=" + learnedDaysCount +
                                    " todayNewCount=" + todayNewCount +
                                    " todayTotalCount=" + todayTotalCount +
                                    " todayReviewTotal=" + todayReviewTotal)
                    /**
                     * 剩余天数
                     */
                    val restDays = learnedDaysAll - learnedDaysCount
                    // With no words in the book the plan text, button labels and button styles
                    // keep their previous values.
                    if (allWordCount != 0) {
                        // The finished text is shown when every word is mastered or no days
                        // remain, for example restDays 0 with 30 of 30 days studied.
                        val reviewPlanTip = if (allWordCount == task_progress_master || restDays <= 0) {
                            getString(R.string.review_plan_detail_done, learnedDaysCount)
                        } else {
                            getString(R.string.review_plan_detail_text, learnedDaysCount, restDays)
                        }

                        (findCachedView(R.id.tv_review_plan_detail) as TextView).text = WelderexAppStringApi.text2Html(reviewPlanTip)
                        // Resets both buttons to their base tints before the branches below
                        // restyle them: the new-word button gets the mastered tint and the review
                        // button the learning tint.
                        updateStartButton(false, true, false)
                        updateStartButton(false, false, false)
                        (findCachedView(R.id.btn_review_home_start) as MaterialButton).isEnabled = true
                        (findCachedView(R.id.btn_review_home_start_review) as TextView).isEnabled = true

                        // Unmastered words remain, so the task panel is shown. Otherwise the
                        // all-done hint and share button appear, and refreshReviewState then opens
                        // the plan editor instead of starting a session.
                        if (allWordCount > task_progress_master) {
                            (findCachedView(R.id.tv_review_alldone_hint) as TextView).visibility = View.GONE
                            (findCachedView(R.id.ll_review_task_content) as LinearLayout).visibility = View.VISIBLE
                            (findCachedView(R.id.btn_review_home_share) as MaterialButton).visibility = View.GONE
                            (findCachedView(R.id.iv_review_task_new_done) as ImageView).visibility = View.GONE

                            // No new words are left today. If nothing at all is pending, or the
                            // pending count equals the whole book, the button reads as having no
                            // task and shows the done icon. Otherwise it reads as finished.
                            if (todayNewCount == 0) {
                                if (todayTotalCount == 0 || todayTotalCount == allWordCount) {
                                    (findCachedView(R.id.btn_review_home_start_new) as TextView).text = getString(R.string.review_plan_no_task_new)
                                    (findCachedView(R.id.iv_review_task_new_done) as ImageView).visibility = View.VISIBLE
                                    updateStartButton(true, true, true)
                                } else {
                                    (findCachedView(R.id.btn_review_home_start_new) as TextView).text = getString(R.string.review_plan_finish_new)
                                    updateStartButton(true, true, false)
                                }
                            } else {
                                // Any word done today switches the label from start to continue.
                                // The review button below applies the same rule.
                                if (todayDoneCount > 0) {
                                    (findCachedView(R.id.btn_review_home_start_new) as TextView).text = getString(R.string.review_plan_continue)
                                } else {
                                    (findCachedView(R.id.btn_review_home_start_new) as TextView).text = getString(R.string.review_plan_start_new)
                                }
                            }

                            // When no review words are pending and none were scheduled at index 5,
                            // the review button is also disabled. Both cases take the same tint.
                            if (reviewUndoCount == 0) {
                                if (todayReviewTotal == 0) {
                                    (findCachedView(R.id.btn_review_home_start_review) as TextView).text = getString(R.string.review_plan_no_task_review)
                                    (findCachedView(R.id.btn_review_home_start_review) as TextView).isEnabled = false
                                    updateStartButton(true, false, false)
                                } else {
                                    (findCachedView(R.id.btn_review_home_start_review) as TextView).text = getString(R.string.review_plan_finish_review)
                                    updateStartButton(true, false, false)
                                }
                            } else {
                                if (todayDoneCount > 0) {
                                    (findCachedView(R.id.btn_review_home_start_review) as TextView).text = getString(R.string.review_plan_continue_review)
                                } else {
                                    (findCachedView(R.id.btn_review_home_start_review) as TextView).text = getString(R.string.review_plan_start_review)
                                }
                            }
                        } else {
                            (findCachedView(R.id.tv_review_alldone_hint) as TextView).visibility = View.VISIBLE
                            (findCachedView(R.id.ll_review_task_content) as LinearLayout).visibility = View.GONE
                            (findCachedView(R.id.btn_review_home_share) as MaterialButton).visibility = View.VISIBLE
                            (findCachedView(R.id.btn_review_home_share) as MaterialButton).setOnClickListener {
                                // The share button is only visible in the all-done state, so this
                                // call always goes to the plan editor.
                                refreshReviewState(this, false)
                            }
                            (findCachedView(R.id.ll_review_plan_clear) as LinearLayout).visibility = View.VISIBLE
                        }

                        (findCachedView(R.id.ll_review_plan_clear) as LinearLayout).setOnClickListener {
                            // Registered on every update in both branches, so the clear link keeps
                            // a listener even where this block does not make it visible.
                            refreshReviewState(this, true)
                        }
                    }
                    // These counts fill the task and legend labels even when allWordCount is 0.
                    val task_new_count = task_new_list.size
                    val task_review_undo_count = allReviewUndo.size
                    val task_review_count = task_review_list.size
                    val task_normal_count = task_normal_list.size
                    (findCachedView(R.id.tv_review_task_new_count) as TextView).text =
                            WelderexAppStringApi.text2Html(getString(R.string.review_word_number, task_new_count))
                    (findCachedView(R.id.tv_review_task_review_count) as TextView).text =
                            WelderexAppStringApi.text2Html(getString(R.string.review_word_number, task_review_count))

                    (findCachedView(R.id.tv_review_legend_count) as TextView).text = task_progress_all.toString()
                    (findCachedView(R.id.tv_review_legend_learning) as TextView).text = task_progress_learning.toString()
                    (findCachedView(R.id.tv_review_legend_master) as TextView).text = task_progress_master.toString()
                    (findCachedView(R.id.tv_review_legend_normal) as TextView).text = task_normal_count.toString()
                    // Without a plan category the chart is hidden, while the legend labels above
                    // still show their counts.
                    val reviewPlanCategory = reviewUnitInfo.reviewPlanCategory
                    if (reviewPlanCategory != null) {
                        (findCachedView(R.id.chart_review) as PieChart).visibility = View.VISIBLE
                        val entries = ArrayList<PieEntry>()
                        // The remaining slice is the plan size minus mastered and learning,
                        // floored at zero. A 100-word plan with 30 mastered and 20 learning gives
                        // 50. A 40-word plan with 30 and 20 gives -10, drawn as 0.
                        val normal = reviewPlanCategory.count - task_progress_master - task_progress_learning
                        // Slice order (mastered, learning, remaining) must match the order the
                        // colors are added below.
                        entries.add(PieEntry(task_progress_master.toFloat()))
                        entries.add(PieEntry(task_progress_learning.toFloat()))
                        entries.add(PieEntry(if (normal <= 0) 0F else normal.toFloat()))

                        // create pie data set
                        val dataSet = PieDataSetStyle(entries)
                        // Icons are switched off, so the icon offset set next is never drawn.
                        dataSet.drawIcons = false
                        dataSet.sliceSpace = 1f
                        dataSet.iconsOffset = PooledPointF(40f)
                        // Converted from dp so the pop-out of a tapped slice keeps the same
                        // physical size on every screen density.
                        dataSet.selectionShift = ChartUtils.convertDpToPixel(1F)

                        val colors = ArrayList<Int>()

                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_master))
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_learning))
                        colors.add(ContextCompat.getColor(requireContext(), R.color.color_review_normal))
                        dataSet.colors = colors

                        val data = PieData(dataSet)
                        data.setValueFormatter(PercentFormatter())
                        data.l()
                        data.k()
                        data.i()
                        (findCachedView(R.id.chart_review) as PieChart).data = data

                        // undo all highlights
                        (findCachedView(R.id.chart_review) as PieChart).highlightValues(null)
                        (findCachedView(R.id.chart_review) as PieChart).invalidate()
                    } else {
                        (findCachedView(R.id.chart_review) as PieChart).visibility = View.GONE
                    }
                }
                // A dtype such as "A-B" takes its part before the first dash as the id of another
                // book. That book's title and subtitle are joined with this book's title. A dtype
                // without a dash shows this book's title alone.
                val gtypeMeta = reviewUnitInfo.bookInfo
                val dtype = gtypeMeta?.dtype
                if (dtype != null && dtype.contains("-")) {
                    val gtypeId = dtype.substring(0, dtype.indexOf("-"))
                    val meta = DBStudyBookApi.findBookById(gtypeId)
                    var titleEn = ""
                    var parentSubtitle = ""
                    // If no book is found for the prefix, both parts stay empty and only bookTitle
                    // contributes.
                    if (meta == null) {
                        titleEn = ""
                        parentSubtitle = ""
                    } else {
                        titleEn = meta.title ?: ""
                        val subTitle = meta.subtitle
                        if (subTitle != null) {
                            parentSubtitle = subTitle
                        }
                    }
                    val bookTitle = reviewUnitInfo.bookInfo?.title
                    val reviewPlanText = TextJoiner.combine(titleEn, parentSubtitle, bookTitle)
                    (findCachedView(R.id.tv_review_title) as TextView).text = reviewPlanText
                } else {
                    (findCachedView(R.id.tv_review_title) as TextView).text = reviewUnitInfo.bookInfo?.title
                }

                (findCachedView(R.id.ll_loading) as LinearLayout).visibility = View.GONE
            }
            // Called on every emission, after the views above have already been changed.
            TransitionManager.beginDelayedTransition(findCachedView(R.id.cv_review_root) as MaterialCardView)
        })

        // Forwards only the entry keyed by this page's book id. postValue hands it to the main
        // thread, so the observer above runs later, not inside this call.
        sharedViewModel.unitInfoMap.observe(viewLifecycleOwner, Observer {
            it[getBookId()]?.let { info -> reviewViewModel.unitInfo.postValue(info) }
        })
        //首页方案创建按钮
        (findCachedView(R.id.btn_review_create) as MaterialButton).setOnClickListener {
            showPlanEditor()
        }
        // For quiz-hidden books the quiz link is hidden, and the plan edit link is hidden too
        // while check-in camp registration is active.
        if (ExamIndexViewModel.isQuizHiddenBook(getBookId())) {
            if (WelderexAppLearningApi.isCheckInCampRegisterActive()) {
                (findCachedView(R.id.tv_review_plan_edit) as TextView).setVisible(false)
            }
            (findCachedView(R.id.tv_review_quiz_edit) as TextView).setVisible(false)
        }
        (findCachedView(R.id.tv_review_quiz_edit) as TextView).setVisible(WelderexAppEnvApi.getGtypeId() != 17204 && !ExamIndexViewModel.isQuizHiddenBook(getBookId()))
        (findCachedView(R.id.tv_review_plan_edit) as TextView).setOnClickListener {
            // Guests are stopped unless the app is the free educational-device build. Confirming
            // the dialog dismisses it and opens the account module. showPlanEditor uses the same
            // gate.
            if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                DictionaryPurchases.launcher.showCommonDialogTwoTexts(context, null, R.string.add_plan_after_sign_on, R.string.sign_on_now) {
                    it?.dismiss()
                    BaseApplication.getInstance().openAccountModule(activity, null, null)
                }
                return@setOnClickListener
            }
            // Until a plan category has loaded, the click does nothing. When editing, the window
            // is anchored to the main content and given true, whereas showPlanEditor passes false.
            reviewViewModel.unitInfo.value?.reviewPlanCategory?.let { category ->
                reviewPlanEditWindow.show(findCachedView(R.id.ll_review_main_content) as LinearLayout, category, true)
            }
        }
        (findCachedView(R.id.btn_review_home_start_new) as TextView).setOnClickListener {
            // The new-word button passes refresh true, the review button false. Both go through
            // refreshReviewState, which checks for the all-done state first.
            refreshReviewState(this, true)
        }
        (findCachedView(R.id.btn_review_home_start) as MaterialButton).setOnClickListener(ClickDispatcher4(this, 1))
        (findCachedView(R.id.btn_review_home_start_review) as TextView).setOnClickListener {
            refreshReviewState(this, false)
        }

        (findCachedView(R.id.tv_review_plan_list) as TextView).setOnClickListener {
            // 打开学习计划列表，定位到当前教材
            startActivity(Intent(context, UserReviewIndexActivity::class.java).putExtra("extra_active_dtype", bookId))
        }

        (findCachedView(R.id.tv_review_legend_master) as TextView).setOnClickListener {
            // Each legend label opens the word list on the matching tab, using the plan fields
            // read in openStudyWords.
            openStudyWords(StudyTab.TAB_MASTERD)
        }

        (findCachedView(R.id.tv_review_legend_learning) as TextView).setOnClickListener {
            openStudyWords(StudyTab.TAB_LEARNING)
        }
        (findCachedView(R.id.tv_review_legend_normal) as TextView).setOnClickListener {
            openStudyWords(StudyTab.TAB_NORMAL)
        }
        (findCachedView(R.id.tv_review_quiz_edit) as TextView).setOnClickListener {
            // 编辑本书的测验设置
            ExamQuizSettingDialog().apply { arguments = bundleOf("extra_book_id" to bookId) }
                .show(childFragmentManager, "ExamQuizSettingDialog$bookId")
        }
    }

    /**
     * Each call in this class passes this fragment as the argument. The visibility of the share
     * button is the switch between two paths: in the all-done state it opens the plan editor,
     * otherwise it launches ReviewNavigationCoroutine.
     */
    internal fun refreshReviewState(fragment: StudyReviewFragmentSplit, refresh: Boolean) {
        // A fixed prefix joined to the book id is the key for the ObservableState handed to the
        // coroutine.
        val uwId = "136_${fragment.getBookId()}"
        val reviewDoing = ObservableState(uwId, false)
        // Index 8 holds the review words not yet done and index 7 the new words not yet done,
        // matching the observer. Both are null when taskMap() returns null.
        val reviewUndoTask = fragment.reviewViewModel.taskMap()?.get(8)
        val newUndoTask = fragment.reviewViewModel.taskMap()?.get(7)
        if ((fragment.findCachedView(R.id.btn_review_home_share) as MaterialButton).visibility == View.VISIBLE)
            fragment.showPlanEditor()
        else
            fragment.launch(block = ReviewNavigationCoroutine(reviewUndoTask, refresh, newUndoTask, fragment, reviewDoing))
    }

    /**
     * Applies the same login gate as the edit link, then picks an editor by book type. If the book
     * is not found, only the guest dialog can appear.
     */
    fun showPlanEditor() {
        val isLogin = WelderexAppAccountApi.isLogin()
        val isFree = WelderexAppEnvApi.isEducationalDevicesFreeApp()
        if (!isLogin && !isFree) {
            DictionaryPurchases.launcher.showCommonDialogTwoTexts(context, null, R.string.add_plan_after_sign_on, R.string.sign_on_now) {
                it?.dismiss()
                BaseApplication.getInstance().openAccountModule(activity, null, null)
            }
        } else {
            val book = DBStudyBookApi.findBookById(getBookId())
            // Books of type 3 get BookPlanEditDialog, built from the unit count (0 when the list
            // is null), the dtype text and the word count.
            if (book != null && book.bookType == 3) {
                val units = book.list
                val d = BookPlanEditDialog(units?.size ?: 0, book.dtype.toString(), book.wordCount)
                // After a save, the book is reloaded and its id posted to the app-wide
                // messageData, the same steps as onStateChanged.
                d.onPlanSaved = { _, _ ->
                    reviewViewModel.selectBook(getBookId())
                    appViewModel?.messageData?.postValue(getBookId())
                }
                d.show(childFragmentManager, logTag + "create")
                return
            } else {
                // Every other book gets a new category filled from its units, id, title and word
                // count. It is shown in the window anchored to the empty-state layout.
                val gtypeMeta = book
                //新书自动计划
                val entity = ReviewCategoryChildBean()
                gtypeMeta?.let { info ->
                    entity.units = info.list
                    entity.indexkey = getBookId()
                    entity.title = info.title
                    entity.count = info.wordCount
                    reviewPlanEditWindow.show(findCachedView(R.id.ll_review_empty_content) as LinearLayout, entity, false)
                    // Points the window back at this fragment, as it was set in onFirstViewShown.
                    reviewPlanEditWindow.callback = this@StudyReviewFragmentSplit
                }
                return
            }
        }
    }

    /**
     * Throws if called before onFirstViewShown has set bookId.
     */
    fun getBookId() = bookId

    /**
     * The plan's index key, word count and limit go as extras. Each is null when no plan category
     * has loaded yet, and the tab to open first is passed through unchanged.
     */
    fun openStudyWords(ny: StudyTab) {
        val intent = Intent(context, StudyWordsIndexActivity::class.java)
        intent.putExtra("extra_source_key", reviewViewModel.unitInfo.value?.reviewPlanCategory?.indexkey)
        intent.putExtra("extra_source_name", getString(R.string.review_plan_words))
        intent.putExtra("extra_source_count", reviewViewModel.unitInfo.value?.reviewPlanCategory?.count)
        intent.putExtra("extra_source_plan", reviewViewModel.unitInfo.value?.reviewPlanCategory?.limit)
        intent.putExtra("extra_default_select", ny)
        startActivity(intent)
    }

    /**
     * Picks the new-word button when isNewWord is true, else the review button, and resets its
     * text to white. Enabled with animation gives a transparent background and mastered-color
     * text. Enabled without it gives the no-plan tint. Disabled gives the mastered tint for new
     * words and the learning tint for review. Only true counts as animation; null acts like false.
     */
    fun updateStartButton(enable: Boolean, isNewWord: Boolean, isShowAnimation: Boolean?) {
        var tv: TextView = findCachedView(R.id.btn_review_home_start_review) as TextView
        if (isNewWord) {
            tv = findCachedView(R.id.btn_review_home_start_new) as TextView
        }
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.base_white))
        context?.let {
            if (enable) {
                if (isShowAnimation == true) {
                    tv.backgroundTintList = ContextCompat.getColorStateList(it, R.color.base_transparent)
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_review_master))
                } else {
                    tv.backgroundTintList = ContextCompat.getColorStateList(it, R.color.color_review_noplan)
                }
            } else if (isNewWord) {
                tv.backgroundTintList = ContextCompat.getColorStateList(it, R.color.color_review_master)
            } else {
                tv.backgroundTintList = ContextCompat.getColorStateList(it, R.color.color_review_learning)
            }
        }
    }


    /**
     * Called back by reviewPlanEditWindow after a plan change: reloads this book and posts its id
     * on the app-wide messageData.
     */
    override fun onStateChanged(isEdit: Boolean) {
        reviewViewModel.selectBook(getBookId())
        appViewModel?.messageData?.postValue(getBookId())
    }

    // Looks a view up once and keeps it for later calls
    override fun findCachedView(id: Int): View? {
        // When there is no root view or no view with that id, the method returns null without
        // caching, so a later call searches again.
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    companion object
}
