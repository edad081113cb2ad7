/*
 * Looks up the locale's format pattern for a date in the given style and calendar system.
 */
package welderex.hub;

import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public final class DateTimePatterns {

    public static String getLocalizedPattern(
            FormatStyle getFormatStyle,
            Chronology calendarDelegate,
            Locale getLocale
    ) {
        // Passing null as the time style yields a date-only pattern, so the date style must not be
        // null.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(getFormatStyle,null, calendarDelegate, getLocale);
    }
}
