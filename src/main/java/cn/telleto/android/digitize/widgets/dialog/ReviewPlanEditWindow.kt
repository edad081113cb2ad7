/*
 * Shows a centred popup for creating or editing a review plan for one category child, with a limit
 * input, order chips, a plan-date field and delete, cancel and confirm buttons. The init block
 * inflates the layout and wires the chips, which write an order code into categoryChild, and a
 * SourceLimitWatcher that clamps the typed limit and refreshes the remain label. showForCategory
 * must run to bind a child and its book, and it dims the activity window, which dismiss undoes.
 * onDateSet works the other way, turning a picked date into a limit, and selectedDate is shared
 * with PlanDateRangeLimiter.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi

import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import welderex.hub.ActionClickDispatcher
import welderex.hub.ClickListener
import welderex.hub.ClipboardTextRules
import welderex.hub.DialogClickListener2
import welderex.hub.DialogClickListener3
import welderex.hub.FileDateUtils
import welderex.hub.FlashmobClickListener
import welderex.hub.StateListener
import welderex.hub.SwitchClickListener2

import kotlinx.android.synthetic.main.layout_create_review_plan.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReviewPlanEditWindow(val activity: BaseActivity) : PopupWindow(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Created in init; showForCategory sets its maxCount, and onDateSet mutes it while writing the
     * limit.
     */
    lateinit var sourceWatcher: SourceLimitWatcher

    var dateCallback: StateListener? = null

    var studyBook: StudyBookEntity? = null
    var categoryChild: ReviewCategoryChildBean? = null

    /**
     * Set in showForCategory from StudyPlanApi and in onDateSet from a valid pick;
     * PlanDateRangeLimiter.setToNearestDate returns it as the picker's default.
     */
    var selectedDate: Calendar? = null
    /**
     * Id of the last order chip the group listener accepted; -1 until one is.
     */
    var checkedOrderId = -1

    init {
        val inflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.layout_create_review_plan, null)
        setContentView(contentView)

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style

        update()


        contentView.run {


            tv_review_edit_source_limit.setOnClickListener(
                ClickListener(
                    this,
                    1
                )
            )

            // The watcher registers itself on the limit input in its own init, so typing and every
            // setText on that input run through it.
            sourceWatcher = SourceLimitWatcher(
                tv_review_edit_source_limit,
                tv_review_edit_source_remain
            )



            cg_create_plan_order.setOnCheckedChangeListener(object :
                ChipGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
                    // Each of the four chips maps to an order code (asc 502, desc 503, random 504,
                    // book 501), which is stored only when a child is bound.
                    when (checkedId) {
                        R.id.chip_plan_order_asc -> {
                            categoryChild?.order = 502
                            checkedOrderId = checkedId
                        }
                        R.id.chip_plan_order_desc -> {
                            categoryChild?.order = 503
                            checkedOrderId = checkedId
                        }
                        R.id.chip_plan_order_random -> {
                            categoryChild?.order = 504
                            checkedOrderId = checkedId
                        }
                        R.id.chip_plan_order_book -> {
                            categoryChild?.order = 501
                            checkedOrderId = checkedId
                        }
                    }
                    // Any other id, such as the -1 sent when the selected chip is tapped off,
                    // leaves checkedOrderId unchanged, and the group is re-checked to it, so
                    // tapping the checked desc chip again just checks desc again.
                    if (cg_create_plan_order.checkedChipId != checkedOrderId) {
                        cg_create_plan_order.check(checkedOrderId)
                    }
                }
            })


            // This underlined label is the watcher's remainView; the date field
            // et_review_edit_source_remain is a separate view.
            tv_review_edit_source_remain.paintFlags = tv_review_edit_source_remain.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tv_review_edit_source_remain.setOnClickListener(
                DialogClickListener2(
                    1,
                    this@ReviewPlanEditWindow,
                    this
                )
            )

        }
    }


    fun showForCategory(parent: View, child: ReviewCategoryChildBean?, isUpdate: Boolean) {
        // The popup is shown before the child is checked, so a null child shows and then dismisses
        // at once, which also restores the window alpha.
        if (!this.isShowing)
            this.showAtLocation(parent, Gravity.CENTER, 0, 0)
        if (child == null) {
            this.dismiss()
            return
        }
        categoryChild = child
        // Throws if indexkey is null; the book found here feeds the title below.
        studyBook = DBStudyBookApi.findBookById(child.indexkey!!)

        val lp: WindowManager.LayoutParams = activity.window.attributes
        // Dims the activity behind the popup; dismiss sets the alpha back to 1.
        lp.alpha = 0.7f

        activity.window.attributes = lp

        contentView.tv_review_edit_source_limit.setSelection(contentView.tv_review_edit_source_limit.text.length)

        contentView.iv_close.setOnClickListener(DialogClickListener3(this, 0))
        contentView.btn_review_edit_cancle.setOnClickListener(
            FlashmobClickListener(this, 2)
        )
        contentView.btn_review_edit_confirm.setOnClickListener(
            SwitchClickListener2(this, 4)
        )
        contentView.btn_review_edit_delete.setOnClickListener(
            ActionClickDispatcher(
                this,
                1
            )
        )

        // Editing shows Delete and lets an outside touch close the popup; creating shows Cancel
        // and keeps the popup open.
        if (isUpdate) {
            contentView.btn_review_edit_cancle.visibility = View.GONE
            contentView.btn_review_edit_delete.visibility = View.VISIBLE
            contentView.tv_dialog_title.text = activity.getString(R.string.review_plan_edit)
            isOutsideTouchable = true
        } else {
            contentView.btn_review_edit_cancle.visibility = View.VISIBLE
            contentView.btn_review_edit_delete.visibility = View.GONE
            contentView.tv_dialog_title.text = activity.getString(R.string.review_edit_title)
            isOutsideTouchable = false
        }
        // The popup is already showing, so the changed flag takes effect only through update().
        update()


        // An unset limit of 0 becomes the child's count capped at 20, so count 12 gives 12 and
        // count 50 gives 20.
        if (child.limit == 0) {
            child.limit = if (child.count < 20) child.count else 20
        }

        // Checking a chip fires the group listener, which writes the same code back; an unknown
        // order checks asc, and if asc was not already checked the listener stores 502.
        when (child.order) {
            502 -> contentView.chip_plan_order_asc.isChecked = true
            503 -> contentView.chip_plan_order_desc.isChecked = true
            504 -> contentView.chip_plan_order_random.isChecked = true
            501 -> contentView.chip_plan_order_book.isChecked = true
            else -> contentView.chip_plan_order_asc.isChecked = true
        }

        contentView.tv_review_edit_title.text =
            activity.getString(R.string.review_plan_book_name, studyBook!!.title, studyBook!!.wordCount)
        val maxCount = child.count
        // Set before the setText below, because that call runs the watcher, which clamps against
        // maxCount; with an older value a valid limit could be cut down.
        sourceWatcher.maxCount = maxCount
        //source limit
        contentView.tv_review_edit_source_limit.setText(child.limit.toString())
        with(contentView.tv_review_edit_source_limit) { setSelection(length()) }


        // The default plan date comes from the limit and the count; a null result throws at the !!
        // below.
        selectedDate = StudyPlanApi.operations.getPlanDate(child.limit, child.count)
        contentView.et_review_edit_source_remain.setText(
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                Date(selectedDate!!.timeInMillis)
            ))
    }


    override fun dismiss() {
        super.dismiss()
        val lp: WindowManager.LayoutParams = activity.window.attributes
        // Undoes the 0.7 dimming applied in showForCategory.
        lp.alpha = 1f

        activity.window.attributes = lp
    }


    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        // Muted so that the limit written below does not rewrite the remain label from that limit;
        // both exits set it back to true.
        sourceWatcher.updatingRemain = false

        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, year)
        instance.set(Calendar.MONTH, monthOfYear)
        instance.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The picked day keeps the current time of day, so past days are refused, and today is
        // refused too unless both readings fall in the same millisecond.
        if (instance.before(Calendar.getInstance())) {
            sourceWatcher.updatingRemain = true
            return
        }
        selectedDate = instance

        selectedDate?.timeInMillis?.run {
            // Counts whole days from today's start to the start of the picked day and passes them,
            // with the child's count (0 when no child is bound), to getLearningCompletedPlan2.
            val startOfDay = FileDateUtils.startOfDay(this)
            val distanceDays =
                FileDateUtils.daysBetween(FileDateUtils.todayStartMillis(), startOfDay)
            val posts = categoryChild?.count ?: 0
            val limitPosts =
                StudyPlanApi.operations.getLearningCompletedPlan2(distanceDays, posts)
            // Only a positive result replaces the limit input, and the watcher still clamps it to
            // maxCount.
            if (limitPosts > 0) {
                contentView.tv_review_edit_source_limit.setText("$limitPosts")
            }

            // The date field shows the normalised day as yyyy-MM-dd.
            contentView.et_review_edit_source_remain.setText(
                FileDateUtils.formatDate(startOfDay, "yyyy-MM-dd"))
        }

        sourceWatcher.updatingRemain = true
    }

    /**
     * Keeps the limit input a plain number no greater than maxCount and, unless muted, shows the
     * plan date for that limit in remainView.
     */
    inner class SourceLimitWatcher(private val sourceInput: EditText, private val remainView: TextView) : TextWatcher {

        /**
         * Stays 0 until showForCategory sets it from the child's count, and until then any
         * positive limit is clamped to 0.
         */
        internal var maxCount = 0
        var updatingRemain = true

        init {
            sourceInput.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // An emptied input is left as it is; the limit is not reset.
            if (TextUtils.isEmpty(s)) {
                return
            }
            if (ClipboardTextRules.converterLazy.isNumeric(s.toString())) {
                var limit: Long = java.lang.Long.parseLong(s.toString())
                // Leading zeros are stripped: 007 parses to 7 and the input is rewritten to 7.
                // Each setText here re-enters onTextChanged with the new text before this call
                // goes on with its local limit.
                if (s.length != limit.toString().length) {
                    sourceInput.setText(limit.toString())
                }

                // With maxCount 120, typing 150 rewrites the input to 120 and moves the cursor to
                // the end.
                if (limit > maxCount) {
                    limit = maxCount.toLong()
                    sourceInput.setText(limit.toString())
                    sourceInput.setSelection(sourceInput.text.length)
                }
                if (updatingRemain) {
                    remainView.text =
                        StudyPlanApi.operations.getPlanDateString(limit.toInt(), maxCount)
                }

                // Scrolls the form down to the remain label's top offset.
                contentView.scroll_edit_plan.scrollTo(0, remainView.top)
            }
        }

        override fun afterTextChanged(s: Editable) {

        }

    }

}
