/*
 * Shows a dialog for creating or editing a study plan for one book: the user picks a starting unit
 * or a word order, then a daily amount from four fixed rows or a custom row. initData builds the
 * unit or order selector from unitCount and starts loading the book's saved state. The observers
 * in initView copy a saved plan into the chips, the text field and the adapter's selected row. The
 * custom day count travels through viewModel.bookTitle as a string, written by the saved plan and
 * by onDateSet, and its observer clamps it to maxLimit. The commit button reads the checked chip,
 * the selected row and unitStart into a ReviewCategoryChildBean, saves it through StudyPlanApi and
 * calls onPlanSaved.
 */
package cn.telleto.android.digitize.module.memorize.ui

import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.google.android.material.chip.Chip
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import welderex.hub.BookPlanDurationAdapter
import welderex.hub.DialogHelper
import welderex.hub.FileDateUtils
import welderex.hub.PlanUnitCheckedListener
import welderex.hub.StudyBookViewModel
import kotlin.Triple
import welderex.hub.UnitStartInputListener
import welderex.hub.WordBookConfig
import welderex.hub.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * unitCount picks the selector that initData builds: zero or less gives order chips, 1 to 30 gives
 * one chip per unit, and above 30 gives a text field. maxLimit caps every custom day count. As the
 * date picker's listener, the dialog turns a chosen end date into a day count.
 */
class BookPlanEditDialog(
    var unitCount: Int,
    val bookId: String,
    val maxLimit: Int
) : BaseVmDbDialogFragment<StudyBookViewModel, FragmentCreateBookPlanBinding>(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Becomes the saved plan's unitData, unchanged, on commit; this class only reads it, so it
     * stays null unless set from outside.
     */
    var unitStart: String? = null

    /**
     * Holds the last end date accepted by onDateSet; PlanDateRangeLimiter.setToNearestDate returns
     * it, so the picker reopens on that date.
     */
    var selectedDate: Calendar? = null

    /**
     * 保存之调用此回调方法，其参是bookId与是否保存
     */
    var onPlanSaved: ((String, Boolean) -> Unit)? = null

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun bindLayoutId(): Int {
        return R.layout.fragment_create_book_plan
    }

    override fun initView() {
        // Copies a saved plan into the controls. The chip lookups need the chips that initData
        // builds for the current unitCount, and runCatching drops any failure, so a bad saved
        // value leaves the defaults in place.
        viewModel.reviewCategory.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                runCatching {
                    // Order 504 leaves no chip checked. Otherwise a saved unit of "3" gives index
                    // 2, the third chip, and a missing or non-numeric unit falls back to 1, the
                    // first chip.
                    if (it.order != 504) {
                        val start = it.unitData?.toIntOrNull() ?: 1
                        val index = start - 1
                        val cg = mDatabind.cgPlanUnits
                        // In order mode the chip is chosen by its order tag. Otherwise the group
                        // may hold fewer chips than the saved unit, or none in text-field mode.
                        if (unitCount <= 0) {
                            cg.findViewWithTag<Chip>(it.order)?.let { chip -> cg.check(chip.id) }
                        } else if (index < cg.childCount) {
                            cg.check(cg[index].id)
                        }
                    }
                    // In text-field mode the saved unit is shown as it was stored; with no saved
                    // unit the field shows 1.
                    mDatabind.inputAreaUnitStart.editText?.run {
                        setText(it.unitData ?: "1")
                    }

                    // Maps the saved daily amount to a row: 5, 8, 10 and 12 are the fixed rows 0
                    // to 3. Any other value, for example 15, selects the custom row 4 and posts
                    // "15" to bookTitle, so its observer fills that row in.
                    when (it.limit) {
                        5 -> {
                            planAdapter.selectedPosition = 0
                        }

                        8 -> {
                            planAdapter.selectedPosition = 1
                        }

                        10 -> {
                            planAdapter.selectedPosition = 2
                        }

                        12 -> {
                            planAdapter.selectedPosition = 3
                        }

                        else -> {
                            planAdapter.selectedPosition = 4
                            viewModel.bookTitle.postValue(it.limit.toString())
                        }
                    }
                }
            }
        })
        // Keeps the custom row in step with bookTitle and ignores non-numeric text. With maxLimit
        // 30, "45" posts "30" back and uses 30 at once; the repost runs this observer again with
        // "30", which then replaces the "45" briefly stored in userSetting.
        viewModel.bookTitle.observe(viewLifecycleOwner, Observer {
            it.toIntOrNull()?.let { day ->
                val realDay = if (day > maxLimit) {
                    viewModel.bookTitle.postValue(maxLimit.toString())
                    maxLimit
                } else day
                val name = StudyPlanApi.getPlanDateString(realDay, maxLimit)

                (planAdapter.items?.lastOrNull() as? BookPlanSelectionInfo)?.run {
                    deadline = name
                    userSetting = it
                }
                // Row 4 is the custom row, the last of the five items planAdapter is built with.
                planAdapter.notifyItemChanged(4)
            }
        })
    }

    /**
     * Month is zero-based, as Calendar.MONTH expects, and the other fields keep the current time
     * of day.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val tmp = Calendar.getInstance().also {
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, monthOfYear)
            it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        // A date before this moment is ignored, which leaves selectedDate and bookTitle unchanged.
        if (tmp.before(Calendar.getInstance())) {
            return
        }
        selectedDate = tmp
        val selectDateMillis = tmp.timeInMillis.run { FileDateUtils.startOfDay(this) }
        // Counts whole days from the start of today to the start of the chosen day, so both ends
        // are compared at midnight. StudyPlanApi turns that gap into a daily amount, and only a
        // positive result reaches bookTitle, whose observer clamps it to maxLimit.
        val gap = FileDateUtils.daysBetween(FileDateUtils.todayStartMillis(), selectDateMillis)
        val tmpUnitLimit = StudyPlanApi.getLearningCompletedPlan2(gap, maxLimit)
        if (tmpUnitLimit > 0) {
            viewModel.bookTitle.postValue(tmpUnitLimit.toString())
        }
    }

    override fun initData() {
        WordBookConfig.lessonParameters.contains(bookId)
        // Loading runs on the IO dispatcher, so the book state is read off the main thread.
        viewModel.viewModelScope.launch (Dispatchers.IO) {
            viewModel.loadBookState(bookId)
        }
        // Above 30 units the user types a unit from 1 to unitCount; from 1 to 30 there is one chip
        // per unit; at zero or less there are four word-order chips instead.
        if (unitCount > 0) {
            if (unitCount > 30) {
                mDatabind.cgPlanUnits.isVisible = false
                val fixedUnitCount = unitCount
                mDatabind.inputAreaUnitStart.isVisible = true
                mDatabind.inputAreaUnitStart.hint =
                    "请输入1~${fixedUnitCount}"
                mDatabind.inputAreaUnitStart.addOnEditTextAttachedListener(
                    UnitStartInputListener(this, fixedUnitCount)
                )
            } else {
                mDatabind.cgPlanUnits.isVisible = true
                val count = unitCount
                val chipGroup = mDatabind.cgPlanUnits
                // Chips are removed first so that repeated calls don't add a second set. Unit
                // chips carry no tag, so on commit their order falls back to 501.
                chipGroup.removeAllViews()
                for (i in 1..count) {
                    val chip =
                        layoutInflater
                            .inflate(
                                R.layout.layout_plan_unit_chip,
                                chipGroup,
                                false
                            ) as Chip
                    chip.text = i.toString()
                    chip.isClickable = true
                    chip.isCheckable = true
                    // Each chip gets its own id because ChipGroup checks and reports chips by id.
                    chip.id = ViewCompat.generateViewId()
                    if (i == 1) {
                        chip.isChecked = true
                    }
                    chipGroup.addView(chip)
                }
            }
        } else {
            mDatabind.cgPlanUnits.isVisible = true
            val chipGroup = mDatabind.cgPlanUnits
            chipGroup.removeAllViews()
            // The tag holds the order code 501 to 504. initView finds the saved order by this tag
            // and the commit button saves it, so the tags and codes must stay in step.
            listOf(501, 502, 503, 504).forEachIndexed { index, i ->
                val chip =
                    layoutInflater
                        .inflate(
                            R.layout.layout_plan_unit_chip,
                            chipGroup,
                            false
                        ) as Chip
                chip.text = when (i) {
                    501 -> getString(R.string.review_sort_book_name)
                    502 -> getString(R.string.plan_order_atoz)
                    503 -> getString(R.string.plan_order_ztoa)
                    504 -> getString(R.string.plan_order_random)
                    else -> getString(R.string.review_sort_book_name)
                }
                chip.isClickable = true
                chip.isCheckable = true
                chip.id = ViewCompat.generateViewId()
                chip.tag = i
                if (index == 0) {
                    chip.isChecked = true
                }
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Five rows in a fixed order: positions 0 to 3 stand for 5, 8, 10 and 12, and position 4 is
     * the custom row, matching the mappings in initView and the commit button. Built lazily with
     * requireContext, so the first access must come while the dialog is attached.
     */
    val planAdapter: BookPlanDurationAdapter by lazy {
        BookPlanDurationAdapter(requireContext(), maxLimit).apply {
            items =
                listOf(0, 1, 2, 3, 4).map {
                    BookPlanSelectionInfo().apply {
                        title = when (it) {
                            0 -> requireContext().getString(R.string.plan_mode_easy)
                            1 -> requireContext().getString(R.string.plan_mode_normal)
                            2 -> requireContext().getString(R.string.plan_mode_good)
                            3 -> requireContext().getString(R.string.plan_mode_hard)
                            4 -> requireContext().getString(R.string.plan_mode_diy)
                            else -> ""
                        }
                        val sn = durationType
                        hint = when (it) {
                            0 -> requireContext().getString(
                                R.string.plan_mode_easy_hint,
                                StudyPlanApi.getPlanDateString(5, sn)
                            )

                            1 -> requireContext().getString(
                                R.string.plan_mode_normal_hint,
                                StudyPlanApi.getPlanDateString(8, sn)
                            )

                            2 -> requireContext().getString(
                                R.string.plan_mode_good_hint,
                                StudyPlanApi.getPlanDateString(10, sn)
                            )

                            3 -> requireContext().getString(
                                R.string.plan_mode_hard_hint,
                                StudyPlanApi.getPlanDateString(12, sn)
                            )

                            else -> {
                                // The custom row's hint is worked out for 20, the same value the
                                // commit button uses when bookTitle holds no number.
                                requireContext().getString(
                                    R.string.plan_mode_diy_hint,
                                    StudyPlanApi.getPlanDateString(20, sn)
                                )
                            }
                        }
                        diyMode = it == 4
                    }
                }.toMutableList()
            notifyDataSetChanged()
            clickListener = HideKeyboardOnClick(this)
            inputWatcher = PlanDaysTextWatcher(this@BookPlanEditDialog)
            onDurationSelected =
                ShowCalendarAction(this@BookPlanEditDialog)
        }
    }


    override fun initListeners() {
        mDatabind.adapter = planAdapter
        mDatabind.vm = viewModel
        unitCount = unitCount
        mDatabind.btnPlanCommit.setDebouncedClickListener {
            // Only order chips carry a tag, so in unit mode, or with no chip checked, this yields
            // null.
            val order = mDatabind.cgPlanUnits.checkedChipIds.firstOrNull()?.run {
                mDatabind.cgPlanUnits.findViewById<Chip>(this).tag?.toString()?.toIntOrNull()
            }
            // Row positions map back to the amounts used in initView. For the custom row, blank or
            // non-numeric text gives 20, and "0" or less becomes 1.
            val planUnit = when (planAdapter.selectedPosition) {
                0 -> 5
                1 -> 8
                2 -> 10
                3 -> 12
                else -> {
                    val customerDay =
                        viewModel.bookTitle.value?.toIntOrNull() ?: 20
                    customerDay.run {
                        if (this < 1) 1 else this
                    }
                }
            }
            val planOrder = order ?: 501
            val bean = ReviewCategoryChildBean()
            bean.indexkey = bookId
            bean.limit = planUnit
            bean.unitData = unitStart
            bean.order = planOrder
            // The plan is saved before the callback and dismiss, and the callback reports true
            // here.
            StudyPlanApi.saveReviewPlan(bean)
            onPlanSaved?.invoke(bookId, true)
            dismiss()
        }
        mDatabind.btnPlanDelete.setDebouncedClickListener {
            // Deletion runs only after the user confirms, through ConfirmDeletePlanAction bound to
            // this dialog.
            DialogHelper.showConfirmDialog(
                context, getString(R.string.title_delete),
                getString(R.string.review_delete),
                getString(R.string.title_confirm),
                ConfirmDeletePlanAction(this@BookPlanEditDialog)::invoke
            )
        }
        mDatabind.btnPlanRandom.setDebouncedClickListener {
            mDatabind.cgPlanUnits.clearCheck()
        }
        mDatabind.cgPlanUnits.setOnCheckedChangeListener(PlanUnitCheckedListener(mDatabind, this))
    }

}
