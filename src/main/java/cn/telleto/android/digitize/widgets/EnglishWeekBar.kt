package cn.telleto.android.digitize.widgets

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 英文星期栏（Sun ~ Sat），交给 CalendarView.setWeekBar 使用
 */
class EnglishWeekBar(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        for (day in WEEK_DAYS) {
            addView(TextView(context).apply {
                text = day
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        private val WEEK_DAYS = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    }
}
