package welderex.hub

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanDateRangeLimiter
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/**
 * 复习计划编辑框（分屏版）点“剩余日期”：弹出日期选择，从今天起选，选中后回到 window.onDateSet。
 */
class ReviewDateClickListener(
    private val window: ReviewPlanEditWindowSplit,
    private val contentView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = Calendar.getInstance()
        val year = now[Calendar.YEAR]
        val picker = DatePickerDialog.newInstance(window, year, now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
        val activity = window.activity
        picker.setAccentColor(ContextCompat.getColor(activity, R.color.color_review_master))
        picker.setOkText(R.string.dialog_sure)
        picker.setVersion(DatePickerDialog.Version.VERSION_2)
        picker.setCancelText(R.string.title_cancel)
        picker.setDateRangeLimiter(ReviewPlanDateRangeLimiter(year, now, window))
        picker.show(activity.supportFragmentManager, "")
        contentView.findViewById<EditText>(R.id.tv_review_edit_source_limit).isCursorVisible = false
    }
}
