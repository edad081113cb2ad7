/*
 * Formats timestamps as local-time strings and cuts them back to local midnight, with getToday
 * applying startOfDay to the current clock.
 */
package welderex.hub

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private val TAG by lazy { DateUtils::class.java.simpleName }

    /** 今天 0 点的时间戳（本地时区） */
    fun getToday(): Long = DateFormatter.startOfDay(System.currentTimeMillis())

    object DateFormatter {
        fun formatDate(timestamp: Long, format: String?): String {
            // A null format falls back to "yyyy-MM-dd"; each call builds a new formatter with the
            // default locale and time zone.
            val simpleDateFormat = SimpleDateFormat(format ?: "yyyy-MM-dd", Locale.getDefault())
            val formatDate = Date(timestamp)
            return simpleDateFormat.format(formatDate)
        }

        fun formatDate(timestamp: Long): String {
            return formatDate(timestamp, null)
        }

        // A fresh Calendar in the default time zone gives local midnight of the day that contains
        // time, e.g. 14:30 becomes 00:00 of the same day.
        fun startOfDay(time: Long): Long {
                return Calendar.getInstance().apply { setTimeInMillis(time)

                    // Set the time of day to 00:00:00
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
        }
        // Pads 0..9 to two characters, e.g. 7 gives "07"; 12 gives "12" and -3 gives "-3", both
        // unpadded.
        fun twoDigits(num: Int): String =  when {
                num in 0..9 -> "0%d".format(num)
                else -> num.toString()
            }
    }

}
