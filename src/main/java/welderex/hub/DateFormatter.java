/*
 * Turns an int into text; TODAY is built once, when the interface loads, as a WeekdayNameFormatter
 * over the current local date with its time fields cleared.
 */
package welderex.hub;

import java.util.Calendar;

public interface DateFormatter {
    WeekdayNameFormatter TODAY = createToday();

    static WeekdayNameFormatter createToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.clear();
        calendar.set(year, month, day);
        return new WeekdayNameFormatter(calendar);
    }

    CharSequence format(int i);
}
