/*
 * Shows a centered popup form for creating or editing a review plan for one category. The form
 * holds a daily new-word limit, a daily review limit, an order chip and a finish date. show()
 * fills the form from the category and its study book, dims the activity until dismiss() restores
 * it, and computes the first reviewDate. Typing in a limit field runs a LimitWatcher, which clamps
 * the number; for the new-word field it also recomputes the shown finish date. Picking a date runs
 * onDateSet, which works the other way and derives the limits from the number of days. The
 * userPicked flag on limitWatcher stops these two paths from overwriting each other while
 * onDateSet writes the fields.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import welderex.hub.ClipboardTextRules
import welderex.hub.DialogActionListener
import welderex.hub.DialogDismissListener2
import welderex.hub.FileDateUtils
import welderex.hub.MultiClickListener
import welderex.hub.PlanOrderCheckListener
import welderex.hub.ReviewDateClickListener
import welderex.hub.ReviewEditCloseListener
import welderex.hub.StateListener
import welderex.hub.ViewClickRouter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReviewPlanEditWindowSplit(
    val activity: BaseActivity
) : PopupWindow(), DatePickerDialog.OnDateSetListener {

    @JvmField var category: ReviewCategoryChildBean? = null
    @JvmField var callback: StateListener? = null
    var studyBook: StudyBookEntity? = null
    /**
     * ReviewPlanDateRangeLimiter reads this as the picker's nearest date; show() and onDateSet()
     * set it.
     */
    var reviewDate: Calendar? = null
    @JvmField var selectedIndex = -1
    val limitWatcher: LimitWatcher
    val limitReviewWatcher: LimitWatcher
    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_create_review_plan_split, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.popwin_anim_style
        update()
        view.findViewById<EditText>(R.id.tv_review_edit_source_limit).setOnClickListener(
            MultiClickListener(
                view,
                5
            ) 
        )

        // Constructing a LimitWatcher attaches it to its EditText, so both watchers are live from
        // here on. The two share the finish-date view, but only this non-review watcher writes to
        // it.
        limitWatcher =
            LimitWatcher(
                view.findViewById<EditText>(R.id.tv_review_edit_source_limit),
                view.findViewById(R.id.et_review_edit_source_remain)
            )
        limitReviewWatcher =
            LimitWatcher(
                view.findViewById<EditText>(R.id.tv_review_edit_source_limit_review),
                view.findViewById(R.id.et_review_edit_source_remain),
                isReview = true
            )


        view.findViewById<ChipGroup>(R.id.cg_create_plan_order)
            .setOnCheckedChangeListener(
                PlanOrderCheckListener(
                    this,
                    view
                )
            )

        // The underline flag is OR-ed into the existing flags so the other paint flags are kept.
        view.findViewById<TextView>(R.id.et_review_edit_source_remain).paintFlags =
            view.findViewById<TextView>(R.id.et_review_edit_source_remain).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view.findViewById<TextView>(R.id.et_review_edit_source_remain).setOnClickListener(
            ReviewDateClickListener(
                this,
                view
            ) 
        )
    }

    fun show(
        parent: View,
        category: ReviewCategoryChildBean?,
        editing: Boolean
    ) {
        // The popup is shown before the null check, so a null category shows the popup and then
        // dismisses it at once, which also puts the activity's alpha back to 1.0.
        if (!isShowing) {
            showAtLocation(parent, Gravity.CENTER, 0, 0)
        }
        if (category == null) {
            dismiss()
            return
        }
        this.category = category
        // indexkey must be non-null and name a stored book, because studyBook!! is dereferenced
        // below.
        studyBook = DBStudyBookApi.findBookById(category.indexkey!!)
        // The modified attributes are assigned back so the window applies the 0.7 dim; dismiss()
        // undoes it.
        activity.window.attributes.apply {
            alpha = 0.7f
        }.let { activity.window.attributes = it }
        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)
            .setSelection(contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).text.length)
        contentView.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(ReviewEditCloseListener(this, 2))

        contentView.findViewById<MaterialButton>(R.id.btn_review_edit_cancle)
            .setOnClickListener(DialogDismissListener2(this, 2))

        contentView.findViewById<MaterialButton>(R.id.btn_review_edit_confirm)
            .setOnClickListener(DialogActionListener(this, 3))
        contentView.findViewById<MaterialButton>(R.id.btn_review_edit_delete)
            .setOnClickListener(
                ViewClickRouter(
                    this,
                    5
                ) 
            )
        // Edit mode hides cancel, shows delete, switches the title and lets an outside touch close
        // the popup. New-plan mode does the reverse. update() applies the changed touch setting to
        // the popup that is already showing.
        if (editing) {
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_cancle).visibility =
                View.GONE
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_delete).visibility =
                View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_dialog_title).text =
                activity.getString(R.string.review_plan_edit)
            isOutsideTouchable = true
            update()
        } else {
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_cancle).visibility =
                View.VISIBLE
            contentView.findViewById<MaterialButton>(R.id.btn_review_edit_delete).visibility =
                View.GONE
            contentView.findViewById<TextView>(R.id.tv_dialog_title).text =
                activity.getString(R.string.review_edit_title)
            isOutsideTouchable = false
            update()
        }

        // The defaults are written back into the category. A count of 12 gives limit 12 and review
        // limit 24; a count of 50 gives limit 20 and review limit 40.
        if (category.limit == 0) {
            category.limit = if (category.count < 20) category.count else 20
        }
        if (category.limitReview == 0) {
            category.limitReview = category.limit * 2
        }

        // Order codes 501 to 504 select book, ascending, descending and random; any other code
        // falls back to ascending.
        when (category.order) {
            501 -> {
                contentView.findViewById<Chip>(R.id.chip_plan_order_book).isChecked = true
            }

            502 -> {
                contentView.findViewById<Chip>(R.id.chip_plan_order_asc).isChecked = true
            }

            503 -> {
                contentView.findViewById<Chip>(R.id.chip_plan_order_desc).isChecked = true
            }

            504 -> {
                contentView.findViewById<Chip>(R.id.chip_plan_order_random).isChecked = true
            }

            else -> {
                contentView.findViewById<Chip>(R.id.chip_plan_order_asc).isChecked = true
            }
        }

        contentView.findViewById<TextView>(R.id.tv_review_edit_title).text =
            activity.getString(
                R.string.review_plan_book_name,
                studyBook!!.title,
                studyBook!!.wordCount
            )

        // maxLimit must be set before setText, so the watcher clamps against this category's
        // count.
        limitWatcher.maxLimit = category.count
        limitReviewWatcher.maxLimit = category.count
        val limitEdit = contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)
        // This setText fires limitWatcher with userPicked true, so it writes its own finish-date
        // estimate, which the date from StudyPlanApi at the end of show() then replaces.
        limitEdit.setText(category.limit.toString())
        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)
            .setSelection(contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).length())

        // This fires limitReviewWatcher, which only clamps and leaves the date alone.
        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit_review)
            .setText(category.limitReview.toString())

        // The result must be non-null, since it is formatted with !! just below.
        reviewDate = StudyPlanApi.getPlanDate(category.limit, category.count)
        contentView.findViewById<TextView>(R.id.et_review_edit_source_remain)
            .setText(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(Date(reviewDate!!.timeInMillis))
            )

    }

    override fun dismiss() {
        // Restoring alpha after super.dismiss() undims the activity on every close path, including
        // the null-category path in show().
        super.dismiss()
        activity.window.attributes.apply {
            alpha = 1.0f
        }.let { activity.window.attributes = it }
    }



    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, day: Int) {
        // userPicked is cleared first so the setText calls below don't let limitWatcher replace
        // the picked date with its own estimate. It is set back to true on both exits.
        limitWatcher.userPicked = false
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)

        val now = Calendar.getInstance()

        // cal keeps the time of day from when it was created, so the comparison is made against
        // the current instant, not midnight. A rejected date leaves reviewDate and every field
        // unchanged.
        if (cal.before(now)) {
            limitWatcher.userPicked = true
            return
        }

        reviewDate = cal
        val selectTs = FileDateUtils.startOfDay(cal.timeInMillis)
        val todayTs = FileDateUtils.todayStartMillis()
        // Both ends are truncated to the start of the day, so the count is in whole days from
        // today.
        val days = FileDateUtils.daysBetween(todayTs, selectTs)

        val limit =
            StudyPlanApi.getLearningCompletedPlan2(
                days,
                category?.count ?: 0
            )
        // Only a positive limit replaces the fields. The review limit is doubled, the same ratio
        // as the default in show(), and both values still pass through the watchers' clamping.
        if (limit > 0) {
            contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit)
                .setText(limit.toString())
            contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit_review)
                .setText((limit * 2).toString())
        }


        contentView.findViewById<TextView>(R.id.et_review_edit_source_remain)
            .setText(FileDateUtils.formatDate(selectTs, "yyyy-MM-dd"))

        limitWatcher.userPicked = true
    }

    /**
     * Clamps the typed daily limit to 1..[maxLimit] and, for the new-word limit,
     * updates the shown finish date.
     */
    inner class LimitWatcher(
        val editText: EditText,
        val remainView: TextView,
        val isReview: Boolean = false
    ) : TextWatcher {
        init {
            editText.addTextChangedListener(this)
        }
        /**
         * With 0 there is no upper clamp, and the finish-date formula gives 0/num + 6 = 6 days.
         */
        var maxLimit = 0
        /**
         * While false, onTextChanged clamps the number but leaves the finish date alone.
         */
        var userPicked = true
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Empty text is not clamped to 1, so the user can clear the field while typing.
            if (TextUtils.isEmpty(s))
                return

            if (ClipboardTextRules.isNumeric(s.toString())) {
                var num = s.toString().toLong()
                // A length mismatch means leading zeros: "007" is rewritten as "7", and that
                // setText runs this method again with the normalized text.
                if (s.length != num.toString().length) {
                    editText.setText(num.toString())
                }
                // Values above a positive maxLimit are clamped to it, and the cursor moves to the end.
                if (maxLimit > 0 && num > maxLimit) {
                    editText.setText(maxLimit.toString())
                    editText.setSelection(editText.text.length)
                    num = maxLimit.toLong()
                }

                // A typed 0 or "00" is raised to 1.
                if (num.toInt() <= 0) {
                    editText.setText("1")
                    editText.setSelection(editText.text.length)
                    num = 1L
                }
                if (!isReview && userPicked) {

                    // Integer division gives whole days plus 6. For example, count 100 and limit
                    // 20 gives 100/20 + 6 = 11 days; limit 30 gives 3 + 6 = 9 days.
                    val days = maxLimit / num.toInt() + 5 + 1
                    val todayTs = FileDateUtils.todayStartMillis()
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = todayTs
                    // A day-of-month past the month's end rolls into the next month, because
                    // Calendar is lenient by default.
                    cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + days)
                    remainView.text =
                        FileDateUtils.formatDate(cal.timeInMillis, "yyyy-MM-dd")

                }
                // Scrolling to the finish date keeps it in view; this runs for the new-word field
                // even while userPicked is false.
                if (!isReview) {
                    contentView.findViewById<ScrollView>(R.id.scroll_edit_plan)
                        .scrollTo(0, remainView.top)

                }
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

}
