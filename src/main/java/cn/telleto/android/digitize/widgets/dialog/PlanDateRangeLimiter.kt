/*
 * Limits the date picker of the review-plan popup: years run from baseYear to baseYear + 199, the
 * start date is the given today, and isOutOfRange refuses any day before the server's current day
 * or fewer than six rounded-up days after it. The nearest date it offers is the popup's
 * selectedDate when that is set, else today plus six days.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar

/**
 * baseYear is the base year. The latest calendar returned is 1 January of baseYear + 200, and
 * the year bound is baseYear + 199.
 */
class PlanDateRangeLimiter(private val baseYear: Int, private val today: Calendar,private val window: ReviewPlanEditWindow) :
    DateRangeLimiter {
    override fun getEndDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, baseYear + 200)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, 0)
        return calendar
    }

    override fun getStartDate(): Calendar {
        return today
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        // Rounds the gap up to whole days.
        fun getDistance(stable: Long, currentTime: Long): Int {
            return Math.ceil((Math.abs(stable - currentTime) / (24 * 60 * 60 * 1000).toFloat()).toDouble()).toInt()
        }
        // The picked time keeps the device's time of day: at 10:00 on the server's day, 5 days
        // ahead gives ceil(5 + 10/24) = 6 and is allowed, while 4 ahead gives 5 and is refused.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val pickedTime = calendar.timeInMillis

        val serverTime = WelderexAppEnvApi.servertime

        // Today is server time cut to local midnight, not the today field.
        val todayCalendar = Calendar.getInstance()
        todayCalendar.timeInMillis = serverTime
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
        todayCalendar.set(Calendar.MINUTE, 0)
        todayCalendar.set(Calendar.SECOND, 0)
        todayCalendar.set(Calendar.MILLISECOND, 0)

        val todayStart = todayCalendar.timeInMillis


        val distance = getDistance(pickedTime, todayStart)

        return pickedTime < todayStart || distance < 6
    }

    override fun getMinYear(): Int {
        return baseYear
    }

    override fun getMaxYear(): Int {
        return baseYear + 199
    }

    /**
     * Without a selected date, this returns a copy of today 6 days on; today itself stays.
     */
    override fun setToNearestDate(day: Calendar): Calendar {
        if(window.selectedDate!=null){
            // Returns the window's own Calendar, not a copy.
            return window.selectedDate as Calendar
        }
        val nearest = today.clone() as Calendar
        nearest.add(Calendar.DAY_OF_MONTH, 6)
        return nearest
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }
}
