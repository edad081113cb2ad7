/*
 * Formats a day-of-week number as its short name in the default locale by setting that day on a
 * calendar held by the formatter.
 */
package welderex.hub;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayNameFormatter implements DateFormatter {
    public final Calendar calendar;

    public WeekdayNameFormatter(Calendar calendar) {
        calendar.get(Calendar.DAY_OF_WEEK);
        this.calendar = calendar;
    }

    // Short weekday name for the given day-of-week value
    @Override
    public final CharSequence format(int dayOfWeek) {
        Calendar calendar = this.calendar;
        // This mutates the calendar passed to the constructor, so any other holder of it sees its
        // date move.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
