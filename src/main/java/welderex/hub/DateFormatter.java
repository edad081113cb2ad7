package welderex.hub;

import java.util.Calendar;

public interface DateFormatter {
    WeekdayNameFormatter TODAY = createToday();

    /**
     * Built once when the interface loads. Clearing and then setting the date gives midnight of
     * that day, which stays fixed past midnight.
     */
    static WeekdayNameFormatter createToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        calendar.clear();
        calendar.set(year, month, day);
        return new WeekdayNameFormatter(calendar);
    }

    CharSequence format(int i);
}
