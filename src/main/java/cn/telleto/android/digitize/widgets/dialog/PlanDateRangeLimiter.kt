package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar

/**
 * y is a base year. The latest calendar returned is 1 January of y + 200, and the year bound is y
 * + 199.
 */
class PlanDateRangeLimiter(private val y: Int, private val today: Calendar,private val window: ReviewPlanEditWindow) :
    DateRangeLimiter {
    override fun getEndDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, y + 200)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, 0)
        return calendar
    }

    override fun getStartDate(): Calendar {
        return today
    }

    /**
     * True for days before midnight of the server-time day, or fewer than 6 days after it. Part
     * days round up, since the picked calendar keeps the current time of day: 4 days 10 hours
     * counts as 5.
     */
    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        fun getDistance(stable: Long, currentTime: Long): Int {
            return Math.ceil((Math.abs(stable - currentTime) / (24 * 60 * 60 * 1000).toFloat()).toDouble()).toInt()
        }
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val timeInMillis = calendar.timeInMillis

        val timeInMillis2 = WelderexAppEnvApi.servertime

        val getTodayTime = Calendar.getInstance()
        getTodayTime.timeInMillis = timeInMillis2
        getTodayTime.set(Calendar.HOUR_OF_DAY, 0)
        getTodayTime.set(Calendar.MINUTE, 0)
        getTodayTime.set(Calendar.SECOND, 0)
        getTodayTime.set(Calendar.MILLISECOND, 0)

        val timeInMillis3 = getTodayTime.timeInMillis


        val distance = getDistance(timeInMillis, timeInMillis3)

        return timeInMillis < timeInMillis3 || distance < 6
    }

    override fun getMinYear(): Int {
        return y
    }

    override fun getMaxYear(): Int {
        return y + 199
    }

    /**
     * Without a selected date, this returns a copy of today 6 days on; today itself stays.
     */
    override fun setToNearestDate(day: Calendar): Calendar {
        if(window.selectedDate!=null){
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
