package welderex.hub;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayNameFormatter implements DateFormatter {
    public final Calendar calendar;

    public WeekdayNameFormatter(Calendar calendar) {
        calendar.get(7);
        this.calendar = calendar;
    }

    // Short weekday name for the given day-of-week value
    @Override
    public final CharSequence format(int i2) {
        Calendar calendar = this.calendar;
        calendar.set(7, i2);
        return calendar.getDisplayName(7, 1, Locale.getDefault());
    }
}
