package welderex.hub

import androidx.compose.material3.SelectableDates

/**
 * Filter for selectable dates.
 */
object SelectableDatesFilter {

    /**
     * Check if the date at [utcTimeMillis] is selectable; every date is.
     *
     * @param dates The selectable dates for which we're checking the input.
     * @param utcTimeMillis The UTC time in milliseconds to check.
     */
    @JvmStatic
    fun isSelectableDate(dates: SelectableDates, utcTimeMillis: Long): Boolean = true

    /**
     * Check if the given year is selectable; every year is.
     *
     * @param dates The selectable dates for which we're checking the input.
     * @param year The selected year.
     */
    @JvmStatic
    fun isSelectableYear(dates: SelectableDates, year: Int): Boolean = true
}
