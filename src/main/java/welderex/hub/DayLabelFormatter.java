/*
 * Declares one method that turns a CalendarDay into a CharSequence.
 */
package welderex.hub;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayLabelFormatter {
    CharSequence format2(CalendarDay calendarDay);
}
