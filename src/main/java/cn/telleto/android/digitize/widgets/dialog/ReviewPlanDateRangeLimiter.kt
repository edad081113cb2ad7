/*
 * Sets the limits for the review-date picker. Years run from baseYear through baseYear+199, and
 * the picker opens at now. A day is out of range when it falls before the server's today, or fewer
 * than six days after it. When the picker asks for a nearest valid date, it gets
 * ReviewPlanEditWindowSplit's current reviewDate.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar

import kotlin.math.absoluteValue
import kotlin.math.ceil

class ReviewPlanDateRangeLimiter(
    private val baseYear: Int,
    private val now: Calendar,
    private val split: ReviewPlanEditWindowSplit
) : DateRangeLimiter {


    override fun getStartDate(): Calendar {
        return now
    }

    override fun getMinYear(): Int {
        return baseYear
    }

    override fun getMaxYear(): Int {
        // The 199 added gives 200 selectable years, which matches the end date of January 1 in
        // baseYear+200.
        return baseYear + 199
    }

    override fun getEndDate(): Calendar {
        // Only year, day and month are set, so the end date keeps the current time of day.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, baseYear + 200)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, Calendar.JANUARY)
        }
    }

    // Days before the server's today, or less than six days after it, can't be picked.
    override fun isOutOfRange(
        year: Int,
        month: Int,
        day: Int
    ): Boolean {

        // The chosen day is built on the device calendar and truncated to midnight, with month
        // taken as a zero-based Calendar.MONTH value.
        val selected = Calendar.getInstance()
        selected.set(
            Calendar.MONTH,
            month
        )
        selected.set(
            Calendar.YEAR,
            year
        )
        selected.set(
            Calendar.DAY_OF_MONTH,
            day
        )
        selected.set(Calendar.HOUR_OF_DAY, 0)
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MINUTE, 0)
        selected.set(Calendar.MILLISECOND, 0)

        val start = selected.timeInMillis

        val today = Calendar.getInstance()
        // Today comes from server time, not the device clock, and is truncated to midnight so both
        // sides are whole days.
        today.timeInMillis = WelderexAppEnvApi.Companion.getServertime()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.MILLISECOND, 0)
        val end = today.timeInMillis

        // Suppose today is the 10th. The 15th gives a gap of 5, and ceil(5)=5 is less than 6, so
        // it is out of range; the 16th gives 6 and is allowed. ceil also rounds a gap shortened by
        // a daylight-saving hour, such as 5.96, up to 6.
        return start < end || ceil(
            ((end - start) / (24 * 3600 * 1000f)).absoluteValue.toDouble()
        ).toInt() < 6

    }

    override fun setToNearestDate(
        day: Calendar
    ): Calendar {
        // If no date is chosen yet, the fallback is six days on, from a copy of now.
        return split.reviewDate ?: (now.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 6)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
    }

}
