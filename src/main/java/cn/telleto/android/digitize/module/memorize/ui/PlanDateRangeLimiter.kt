/*
 * Limits the date picker used for a plan's end date. Dates run from the given now up to January
 * 1st two hundred years after year, and isOutOfRange blocks days before the server's current day
 * or too close to it. When the picker needs a fallback date, it uses the dialog's last accepted
 * date, or now plus six days.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.os.Parcel
import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Only allows plan end dates that lie at least six days after the server's current day.
 */
class PlanDateRangeLimiter(
    private val year: Int,
    private val now: Calendar,
    private val dialog: BookPlanEditDialog
) : DateRangeLimiter {

    override fun getEndDate(): Calendar {
        val end = Calendar.getInstance()
        // Together with getMaxYear, which is year plus 199, the last reachable date is January 1st
        // of year plus 200; the hour and minute fields keep the current time.
        end.set(Calendar.YEAR, year + 200)
        end.set(Calendar.DAY_OF_MONTH, 1)
        end.set(Calendar.MONTH, 0)
        return end
    }

    override fun getStartDate(): Calendar {
        return now
    }

    override fun isOutOfRange(selectedYear: Int, month: Int, day: Int): Boolean {
        val selected = Calendar.getInstance()
        selected.set(Calendar.MONTH, month)
        selected.set(Calendar.YEAR, selectedYear)
        selected.set(Calendar.DAY_OF_MONTH, day)
        val selectedMillis = selected.timeInMillis
        val serverTime = WelderexAppEnvApi.servertime
        val today = Calendar.getInstance()
        today.timeInMillis = serverTime
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.MILLISECOND, 0)
        val todayMillis = today.timeInMillis
        // Days are rounded up from milliseconds, and the chosen date keeps the device's time of
        // day. Five days and ten hours past the server's midnight is 5.42, which rounds to 6 and
        // is allowed, while four days and ten hours gives 5 and is blocked.
        return selectedMillis < todayMillis ||
                ceil(abs(todayMillis - selectedMillis) / 8.64E7f).toInt() < 6
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun setToNearestDate(day: Calendar): Calendar {
        val picked = dialog.selectedDate
        if (picked != null) {
            return picked
        }
        // Works on a copy of now, so the start date getStartDate returns stays where it is.
        val nearest = now.clone() as Calendar
        nearest.add(Calendar.DAY_OF_MONTH, 6)
        return nearest
    }

    override fun getMaxYear(): Int {
        return year + 199
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun getMinYear(): Int {
        return year
    }
}
