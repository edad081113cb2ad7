/*
 * Opens a date picker on today's date for the plan edit dialog, which also receives the picked
 * date. A PlanDateRangeLimiter built from the current year, calendar and dialog restricts the
 * selectable dates.
 */
package cn.telleto.android.digitize.module.memorize.ui

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class ShowCalendarAction(val dialog: BookPlanEditDialog) : Function0<Unit> {
    override fun invoke() {
        // a local keeps the plan dialog apart from the fragments' own "dialog" properties
        val planDialog = dialog
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, which is the form the picker expects.
        DatePickerDialog.newInstance(planDialog, year, calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).apply {
            setAccentColor(planDialog.getColorRes(R.color.color_review_master))
            setOkText(R.string.dialog_sure)
            version = DatePickerDialog.Version.VERSION_2
            setCancelText(R.string.title_cancel)
            setDateRangeLimiter(PlanDateRangeLimiter(year, calendar, planDialog))
        }.show(planDialog.childFragmentManager, "")
    }
}
