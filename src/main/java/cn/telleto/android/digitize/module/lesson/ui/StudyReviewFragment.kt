/*
 * Shows the review-plan summary for one study book: progress, today's task counts, a pie chart of
 * word states and a start button whose label and style follow the plan's state. On first show the
 * fragment reads its arguments, styles the chart and legend, and observes
 * ReviewViewModel.unitInfo, which redraws the whole screen each time it emits. The activity-scoped
 * MemorizeViewModel map also feeds that LiveData, by forwarding the entry for this fragment's
 * bookId. onResume, onStateChanged and the plan-dialog callbacks refresh the data by calling
 * loadUnitInfo(bookId). The other public methods open dialogs or screens, using extras taken from
 * the latest unitInfo value.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.fragment.DailyTikuzhanFragment
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.module.memorize.ui.ReviewPlanEditDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.button.MaterialButton
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionReviewContentsActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.github.mikephil.charting.utils.Utils as ChartUtils
import welderex.hub.ClearClickListener
import welderex.hub.ClickDispatchListener
import welderex.hub.ClickDispatcher
import welderex.hub.DictionaryPurchases
import welderex.hub.ExportClickListener
import welderex.hub.LegendLearningClickListener
import welderex.hub.MemorizeViewModel
import welderex.hub.MemorizeViewModelFactory
import com.github.mikephil.charting.formatter.PercentFormatter as PercentValueFormatter
import com.github.mikephil.charting.data.PieData as PieChartData
import com.github.mikephil.charting.data.PieDataSet as PieDataSetStyle
import com.github.mikephil.charting.utils.MPPointF as PooledPointF
import welderex.hub.RestartClickListener
import welderex.hub.ReviewCreateClickListener
import welderex.hub.ReviewViewModel
import welderex.hub.ShareClickListener
import welderex.hub.StateListener
import welderex.hub.StudyTab
import welderex.hub.TeachingMaterialClickListener
import welderex.hub.TikuzhanViewModel
import welderex.hub.TitleJoiner
import welderex.hub.ViewClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements StateListener so the plan edit window and other callers can ask for a reload through
 * onStateChanged.
 */
class StudyReviewFragment : BaseFragment(), StateListener {

    private val tikuzhanViewModel: TikuzhanViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so each page of a multi-book pager keeps its own unit info rather
     * than sharing one instance.
     */
    val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProvider(this).get(ReviewViewModel::class.java)
    }
    /**
     * Scoped to the activity and built with MemorizeViewModelFactory, so all fragments of the
     * activity see the same unitInfoMap.
     */
    private val sharedViewModel: MemorizeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MemorizeViewModelFactory()
        ).get(MemorizeViewModel::class.java)
    }
    private val dailyTikuzhanFragment by lazy { DailyTikuzhanFragment() }

    private var planEditWindow: ReviewPlanEditWindow? = null
    private var isSentenceMode = false
    /**
     * Set in onFirstViewShown from the "parent_book" argument; any method that reads it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var bookId: String
    /**
     * Zero-based page index and page total, used only for the "position / max" label; they keep -1
     * and 999 until arguments are read.
     */
    private var parentPosition = -1
    private var parentMax = 999

    /**
     * Clears the stored review data for bookId, then switches the completion callback to the main
     * thread before onStateChanged reloads the data and touches the view model.
     */
    fun loadReviewData() {
        lifecycleScope.launch {
            StudyPlanApi.clearReviewData(bookId) {
                launch(Dispatchers.Main) {
                    onStateChanged(true)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dict_review
    }

    override fun onFirstViewShown() {
        // The book id argument is required; when it is absent, `!!` throws instead of letting the
        // fragment run without a book.
        bookId = arguments?.getString("parent_book")!!
        // A missing position argument gives -1; the `?: 0` fallback only applies when arguments
        // itself is null, which the line above already rejects.
        parentPosition = arguments?.getInt("parent_position", -1) ?: 0
        parentMax = arguments?.getInt("parent_max", 0) ?: 0

        // The create-plan string holds markup, so it is converted to HTML text rather than set as
        // plain text.
        requireView().findViewById<TextView>(R.id.tv_review_empty_create)
            .text = WelderexAppStringApi.text2Html(getString(R.string.review_create))
        // Shown one-based: a position of 2 with a max of 5 fills the format with "3" and "5".
        requireView().findViewById<TextView>(R.id.tv_card_page)
            .text = getString(R.string.study_progress_split,
            (parentPosition + 1).toString(),
            parentMax.toString()
        )
        // The cast assumes the host activity is a BaseActivity, since ReviewPlanEditWindow needs
        // one; the window reports back through this fragment's StateListener.
        val baseActivity = activity as BaseActivity
        planEditWindow = ReviewPlanEditWindow(baseActivity).apply {
            dateCallback = this@StudyReviewFragment
        }
        // Underlined so the three legend counts read as tappable; their click listeners are set at
        // the end of this method.
        requireView().findViewById<TextView>(R.id.tv_review_legend_normal)
            .apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        requireView().findViewById<TextView>(R.id.tv_review_legend_master)
            .apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        requireView().findViewById<TextView>(R.id.tv_review_legend_learning)
            .apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        // One-time chart styling: values as percentages, a white 36-unit hole, no description,
        // legend or entry labels, and no rotation. The layout's own legend TextViews show the
        // counts instead.
        with(requireView().findViewById<PieChart>(R.id.chart_review)) {
            setUsePercentValues(true)
            description.isEnabled = false
            extraLeftOffset = 0f
            extraTopOffset = 0f
            extraRightOffset = 0f
            extraBottomOffset = 0f
            dragDecelerationFrictionCoef = 0.95f
            centerText = ""
            setNoDataText("")
            isDrawHoleEnabled = true
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(110)
            holeRadius = 36f
            transparentCircleRadius = 36f
            setDrawCenterText(true)
            // -90 degrees is the same as 270, so the first slice (mastered) starts at the top of
            // the circle.
            rotationAngle = -90f
            isRotationEnabled = false
            isHighlightPerTapEnabled = true
            legend.isEnabled = false
            setEntryLabelColor(Color.WHITE)
            setEntryLabelTextSize(12f)
            setDrawEntryLabels(false)
        }
        // Runs on every unitInfo emission and redraws everything from that value, so each branch
        // below sets every view it may have changed on an earlier pass.
        reviewViewModel.unitInfo.observe(viewLifecycleOwner) {
            //当前计划绑定的是口语句库
            isSentenceMode = DBCollectionApi.getTypeByCollectionName(it.reviewPlanCategory?.indexParentkey) == 5
            val unitInfo = it
            // Without today's task list the observer stops here, so the empty-state and loading
            // views stay as they were.
            val periodKindsList = it.todayLearnTask ?: return@observe

            requireView().findViewById<LinearLayout>(R.id.ll_review_empty_content).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_review_main_content).visibility =
                View.VISIBLE
            // The task list is read by fixed position and must hold at least ten buckets.
            // Positions 2 and 3 are taken as normal and learning, and position 6 is not read.
            val learnd = periodKindsList[0]
            val masterd = periodKindsList[1]
            val learning = periodKindsList[3]
            val normal = periodKindsList[2]
            val newWords = periodKindsList[4]
            val pastdueNew = periodKindsList[7]
            val pastdueReview = periodKindsList[8]
            val continueLearning = periodKindsList[9]
            val reviewWords = periodKindsList[5]

            val masterdCount = masterd.size
            val learndCount = learnd.size
            val learningCount = learning.size
            // Overdue work combines both overdue buckets, and remaining work combines the new and
            // review buckets; these two totals choose the start button label below.
            val pastdueCount = pastdueNew.size + pastdueReview.size
            val remainingCount = newWords.size + reviewWords.size

            // Unit data that is blank or the literal text "null" is stored back as "1", so the
            // units label always shows a start unit.
            if (it.reviewPlanCategory?.unitData.isNullOrEmpty() || it.reviewPlanCategory?.unitData == "null") {
                it.reviewPlanCategory?.unitData = "1"
            }
            requireView().findViewById<TextView>(R.id.review_table_units).text =
                getString(R.string.review_unit_start_format, it.reviewPlanCategory?.unitData ?: "1")
            requireView().findViewById<TextView>(R.id.tv_review_cur_plan).text =
                getString(R.string.review_cur_plan_format, it.reviewPlanCategory?.limit)
            // bookType picks the layout. Type 0 hides the plan list. Type 3 also shows the
            // school-book list link, the unit title and units. Any other type shows the plan list
            // and hides the unit row and its divider. All three branches map the order code the
            // same way, and an unknown code falls back to book order.
            it.bookInfo?.let {
                when( it.bookType){
                    0 -> {
                        requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility = View.GONE
                        requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.review_table_order).text =
                            when (unitInfo.reviewPlanCategory?.order) {
                                501 -> getString(R.string.plan_order_book)
                                502 -> getString(R.string.plan_order_atoz)
                                503 -> getString(R.string.plan_order_ztoa)
                                504 -> getString(R.string.plan_order_random)
                                else -> getString(R.string.plan_order_book)
                            }
                    }
                    3 -> {
                        requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list).setText(getString(R.string.review_school_book_words))
                        requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_plan_unit_title).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.review_table_units).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.review_table_order).text =
                            when (unitInfo.reviewPlanCategory?.order) {
                                501 -> getString(R.string.plan_order_book)
                                502 -> getString(R.string.plan_order_atoz)
                                503 -> getString(R.string.plan_order_ztoa)
                                504 -> getString(R.string.plan_order_random)
                                else -> getString(R.string.plan_order_book)
                            }
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.tv_review_plan_list).visibility = View.VISIBLE
                        requireView().findViewById<CardView>(R.id.cv_teaching_material).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_plan_unit_title).visibility = View.GONE
                        requireView().findViewById<View>(R.id.divider_line_two).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.review_table_units).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.review_table_order).text =
                            when (unitInfo.reviewPlanCategory?.order) {
                                501 -> getString(R.string.plan_order_book)
                                502 -> getString(R.string.plan_order_atoz)
                                503 -> getString(R.string.plan_order_ztoa)
                                504 -> getString(R.string.plan_order_random)
                                else -> getString(R.string.plan_order_book)
                            }
                    }
                }
            }
            // For a sentence collection, the plan list label is replaced after the bookType branch
            // so that the branch's defaults cannot overwrite it.
            if (isSentenceMode) {
                requireView().findViewById<TextView>(R.id.tv_review_plan_list)
                    .setText(getString(R.string.review_plan_sentencess))
            }

            // The summary, button and chart are only filled in when the word list exists; a null
            // list leaves those views unchanged.
            unitInfo.allWords?.size?.let { allWordsSize ->
                val reviewPlanCategory = unitInfo.reviewPlanCategory
                val bookInfo = unitInfo.bookInfo
                val wordCount = bookInfo?.wordCount ?: 0

                requireView().findViewById<TextView>(R.id.tv_plan_count).apply {
                    text = WelderexAppStringApi.text2Html(getString(R.string.word_count, reviewPlanCategory?.count))
                }

                val learnedDays = unitInfo.learnedDaysAll
                val removedDays = unitInfo.learnedDaysCount
                val continueLearningCount = continueLearning.size
                // Days still left in the plan. For example, 20 total days with 5 counted gives 15,
                // and the "detail" text shows 5 and 15. The "done" text is used when every word is
                // mastered or no days remain.
                val remGrams = learnedDays - removedDays
                if (allWordsSize != 0) {
                    val detailText = if (allWordsSize != masterdCount && remGrams > 0) {
                        getString(R.string.review_plan_detail_text, removedDays, remGrams)
                    } else {
                        getString(R.string.review_plan_detail_done, removedDays)
                    }

                    requireView().findViewById<TextView>(R.id.tv_review_plan_detail)
                        .text = WelderexAppStringApi.text2Html(detailText)

                    // The button is reset to its active style and enabled first, because an
                    // earlier emission may have left it in the ended style or disabled.
                    updateStartButtonStyle(false)
                    requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled =
                        true
                    // While some words are not mastered, the task panel and start button are
                    // shown. The label then follows this order: no overdue and no remaining work
                    // means "no task" (disabled); no overdue but some remaining work means
                    // "finish"; overdue work means "continue" if any word is mid-learning,
                    // otherwise "start".
                    if (allWordsSize > masterdCount) {
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_review_alldone_hint).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_review_task_content).visibility =
                            View.VISIBLE
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).visibility =
                            View.GONE
                        if (pastdueCount == 0) {
                            if (remainingCount == 0) {
                                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                    getString(R.string.review_plan_no_task)
                                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).isEnabled =
                                    false
                                updateStartButtonStyle(true)
                            } else {
                                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                    getString(R.string.review_plan_finish)
                                updateStartButtonStyle(true)
                            }
                        } else {
                            if (continueLearningCount > 0) {
                                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                    getString(R.string.review_plan_continue)
                            } else
                                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                                    getString(R.string.review_plan_start)
                        }
                    } else {
                        // Every word is mastered, so the task panel and start button are hidden
                        // and the share button takes their place. Its listener is only attached
                        // here.
                        requireView().findViewById<TextView>(R.id.tv_review_alldone_hint).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_review_task_content).visibility =
                            View.GONE
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_share).visibility =
                            View.VISIBLE
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).text =
                            getString(R.string.review_create_btn_new)
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setIconResource(
                            0
                        )
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).visibility =
                            View.GONE
                        requireView().findViewById<MaterialButton>(R.id.btn_review_home_share)
                            .setOnClickListener(ShareClickListener(this, 1))
                    }
                }
                // The task counts and legend counts are written even when the word list is empty,
                // so they always match this emission.
                val newCount = newWords.size
                val reviewCount = reviewWords.size
                val normalCount = normal.size

                requireView().findViewById<TextView>(R.id.tv_review_task_new_count).text =
                    WelderexAppStringApi.text2Html(getString(R.string.review_word_number, newCount))
                requireView().findViewById<TextView>(R.id.tv_review_task_review_count).text =
                    WelderexAppStringApi.text2Html(getString(R.string.review_word_number, reviewCount))
                requireView().findViewById<TextView>(R.id.tv_review_task_rem_count).text =
                    WelderexAppStringApi.text2Html(getString(R.string.review_word_number, remainingCount))

                requireView().findViewById<TextView>(R.id.tv_review_legend_count).text =
                    learndCount.toString()
                requireView().findViewById<TextView>(R.id.tv_review_legend_learning).text =
                    learningCount.toString()
                requireView().findViewById<TextView>(R.id.tv_review_legend_master).text =
                    masterdCount.toString()
                requireView().findViewById<TextView>(R.id.tv_review_legend_normal).text =
                    normalCount.toString()
                // The chart is shown only when a plan category exists; otherwise the `?: run`
                // branch hides it.
                unitInfo.reviewPlanCategory?.let { categoryChild ->
                    //饼图
                    requireView().findViewById<PieChart>(R.id.chart_review).visibility = View.VISIBLE
                    val barList = mutableListOf<PieEntry>() // 数据列表
                    //进度显示需要重新计算
                    val remain = categoryChild.count - masterdCount - learningCount
                    val process = if (remain > 0) remain else 0

                    val masterEntry = PieEntry(masterdCount.toFloat())
                    val learningEntry = PieEntry(learningCount.toFloat())
                    val normalEntry = PieEntry(process.toFloat())

                    // The entry order (mastered, learning, rest) must match the color order below,
                    // since the colors are applied by index.
                    barList.add(masterEntry)
                    barList.add(learningEntry)
                    barList.add(normalEntry)

                    val pieDataSet = PieDataSetStyle(barList)
                    pieDataSet.apply {
                        drawValues = false
                        setSliceSpace(1f)
                        // The icon offset is copied from a pooled MPPointF, and tapping a slice
                        // shifts it outward by only 1 dp.
                        val offset = PooledPointF(40f)
                        iconsOffset.x = offset.x
                        iconsOffset.y = offset.y
                        selectionShift = ChartUtils.convertDpToPixel(1f)
                    }
                    // The colors follow the same order as the entries: master, learning, then
                    // normal for the remaining slice.
                    val dataHolderList = ArrayList<Int>()
                    dataHolderList.add(ContextCompat.getColor(requireContext(),R.color.color_review_master))
                    dataHolderList.add(ContextCompat.getColor(requireContext(),R.color.color_review_learning))
                    dataHolderList.add(ContextCompat.getColor(requireContext(),R.color.color_review_normal))
                    pieDataSet.colors = dataHolderList
                    val pieData = PieChartData(pieDataSet)
                    // The formatter is set even though the values themselves are not drawn. The
                    // data is then told to recompute its min, max and totals before being attached
                    // to the chart.
                    pieData.setValueFormatter(PercentValueFormatter())
                    pieData.notifyDataChanged()
                    pieData.calcMinMax()
                    pieData.invalidate()

                    requireView().findViewById<PieChart>(R.id.chart_review).data = pieData
                    // Clears any highlight left from the previous data set before the chart
                    // redraws with the new one.
                    requireView().findViewById<PieChart>(R.id.chart_review).highlightValues(null)
                    requireView().findViewById<PieChart>(R.id.chart_review).invalidate()
                } ?: run {
                    requireView().findViewById<PieChart>(R.id.chart_review).visibility = View.GONE
                }
            }

            //根据词书ID获取
            val containExtId = unitInfo.bookInfo?.dtype?.contains("-") ?: false
            if (containExtId) {
                val dtype = unitInfo.bookInfo?.dtype
                //extid 是dtype的前段
                val extid = dtype?.substring(0, dtype.indexOf("-"))
                val extBook = extid?.let { DBStudyBookApi.findBookById(it) }
                val addtitle = extBook?.title ?: ""
                val subTitle = extBook?.subtitle ?: ""
                val title = TitleJoiner.joinTitle(
                    addtitle, subTitle, unitInfo.bookInfo?.title
                )
                requireView().findViewById<TextView>(R.id.tv_review_title).text = title
            } else
                requireView().findViewById<TextView>(R.id.tv_review_title).text =
                    unitInfo.bookInfo?.title
            // The loading overlay is hidden only after a full redraw; an early return above leaves
            // it visible.
            requireView().findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
        }
        // Forwards only this book's entry from the shared map. postValue delivers it on the main
        // thread later, which re-runs the unitInfo observer above.
        sharedViewModel.unitInfoMap.observe(viewLifecycleOwner) { map ->
            // 监听UnitInfo更新，如果是当前bookId，则更新Fragment自己的ViewModel
            map[bookId]?.let { info ->
                reviewViewModel.unitInfo.postValue(info)
            }
        }

        // Each click handler is given this fragment and an integer argument; the handlers call
        // back into this fragment's public methods.
        requireView().findViewById<MaterialButton>(R.id.btn_review_create)
            .setOnClickListener(ReviewCreateClickListener(this, 1))
        requireView().findViewById<TextView>(R.id.tv_review_plan_edit)
            .setOnClickListener(ClickDispatchListener(this, 0))
        requireView().findViewById<TextView>(R.id.tv_review_teaching_material_list)
            .setOnClickListener(TeachingMaterialClickListener(this, 0))
        requireView().findViewById<MaterialButton>(R.id.btn_review_home_start)
            .setOnClickListener(ViewClickDispatcher(this, 0))
        requireView().findViewById<TextView>(R.id.tv_review_plan_list)
            .setOnClickListener(ClickDispatcher(this, 1))
        requireView().findViewById<TextView>(R.id.tv_review_legend_master)
            .setOnClickListener(ClearClickListener(this, 0))
        requireView().findViewById<TextView>(R.id.tv_review_legend_learning)
            .setOnClickListener(LegendLearningClickListener(this, 1))
        requireView().findViewById<TextView>(R.id.tv_review_legend_normal)
            .setOnClickListener(ExportClickListener(this, 1))
    }

    /**
     * The restart link is looked up with view?. so nothing happens when the view is not yet
     * created.
     */
    override fun onLayoutReady() {
        view?.findViewById<TextView>(R.id.tv_review_plan_restart)
            ?.setOnClickListener(RestartClickListener(this, 1))
    }

    /**
     * The state flag is ignored: any change reloads this book's unit info and posts bookId to the
     * app-level message LiveData, when one is present.
     */
    override fun onStateChanged(state: Boolean) {
        reviewViewModel.loadUnitInfo(bookId)
        appViewModel?.messageData?.postValue(bookId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Reloads on every resume, so changes made on other screens show up. This relies on bookId
     * having already been set by onFirstViewShown.
     */
    override fun onResume() {
        super.onResume()
        reviewViewModel.loadUnitInfo(bookId)
    }

    /**
     * Without a login, and outside the educational-device free app, the user gets a sign-in prompt
     * that opens the account module. Otherwise the dialog depends on the book type.
     */
    fun showAddPlanDialog() {
        // 1. 登录检查
        if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            DictionaryPurchases.showCommonDialogTwoTexts(
                context, null, R.string.add_plan_after_sign_on,
                R.string.sign_on_now
            ) { dialog ->
                dialog?.dismiss()
                BaseApplication.instance.openAccountModule(activity, null, null)
            }
        } else {
            // Books of any type other than 3 get ReviewPlanEditDialogFragment, and closing it
            // triggers a reload. When the book is not in the database, no dialog is shown.
            val bookInfo = DBStudyBookApi.findBookById(bookId)
            val bookType = bookInfo?.bookType
            if (bookInfo == null || bookType != 3) {
                val createBean = ReviewCategoryChildBean()
                bookInfo?.let {
                    createBean.units = it.list
                    createBean.indexkey = bookId
                    createBean.title = it.title
                    createBean.count = it.wordCount
                    val dialog: AppBaseDialogFragment = ReviewPlanEditDialogFragment(bookId)
                    dialog.show(childFragmentManager, "ReviewPlanEditDialogFragment")
                    dialog.onDismissCallback = {
                        onStateChanged(true)
                    }
                }
            } else {
                // Type-3 books get BookPlanEditDialog, built from the unit count (0 when the list
                // is null), the dtype text and the word count.
                val dialog = BookPlanEditDialog(
                    bookInfo.list?.size ?: 0,
                    bookInfo.dtype.toString(),
                    bookInfo.wordCount
                )
                // The saved book id and flag are ignored; the reload always uses this fragment's
                // bookId.
                dialog.onPlanSaved = { planBookId: String, _: Boolean ->
                    reviewViewModel.loadUnitInfo(bookId)
                    appViewModel?.messageData?.postValue(bookId)
                }
                // The tag combines the fragment's log tag with "create" to tell this dialog apart
                // in the child fragment manager.
                dialog.show(childFragmentManager, logTag + "create")
            }

        }
    }

    /**
     * Reads the latest cached unit info without reloading, so the extras reflect the last
     * emission; a null value gives an empty name and an id of 0.
     */
    fun openCollectionReview(default: StudyTab) {
        // 1. 获取数据
        val value = reviewViewModel.unitInfo.value

        val category = value?.reviewPlanCategory

        // A non-numeric or missing index key becomes 0 before the fixed offset is subtracted. For
        // example, a key of "120007" gives 7.
        val collectionId = category?.indexkey?.toIntOrNull() ?: 0
        val realId = collectionId - 120000

        val activity = activity
        val collectionName = category?.title ?: ""

        // 3. 跳转到新页面
        val intent = Intent(activity, CollectionReviewContentsActivity::class.java)
        intent.putExtras(
            bundleOf(
                "extra_item_id" to realId,
                "extra_item_name" to collectionName,
                "extra_filter" to default.ordinal
            )
        )
        activity?.startActivity(intent)
    }

    /**
     * Passes the plan's index key, word count and daily limit from the cached unit info. Any of
     * these extras is null when no value has arrived yet.
     */
    fun openWordsIndex(default: StudyTab) {
        val intent = Intent(context, StudyWordsIndexActivity::class.java)
        val value = reviewViewModel.unitInfo.value
        intent.putExtra("extra_source_key", value?.reviewPlanCategory?.indexkey)
        // Depends on isSentenceMode as set by the most recent unitInfo emission.
        val sourceName =
            if (isSentenceMode) getString(R.string.review_plan_sentencess) else getString(R.string.review_plan_words)
        intent.putExtra("extra_source_name", sourceName)
        intent.putExtra(
            "extra_source_count",
            reviewViewModel.unitInfo.value?.reviewPlanCategory?.count
        )
        val planSize = reviewViewModel.unitInfo.value?.reviewPlanCategory?.limit
        intent.putExtra("extra_source_plan", planSize)
        // The StudyTab itself goes through the Serializable overload of putExtra, since an enum is
        // serializable.
        intent.putExtra("extra_default_select", default)
        startActivity(intent)
    }

    /**
     * Does nothing once the fragment has no context. The ended style adds a 2-pixel stroke in the
     * no-plan color; the active style removes the stroke and sets the master tint.
     */
    fun updateStartButtonStyle(isEnd: Boolean) {
        context?.let {
            if (isEnd) {
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).strokeWidth = 2
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setBackgroundTintList(
                    ContextCompat.getColorStateList(it, R.color.color_review_noplan)
                )
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setStrokeColor(
                    ContextCompat.getColorStateList(it, R.color.color_review_noplan)
                )
            } else {
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).strokeWidth = 0
                requireView().findViewById<MaterialButton>(R.id.btn_review_home_start).setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        it, R.color.color_review_master
                    )
                )
            }
        }
    }
}
