/*
 * Formats a calendar day as a title string through the DateFormat held in the formatter field.
 */
package welderex.hub;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatTitleFormatter implements DayLabelFormatter {

    public final Object formatter;

    public DateFormatTitleFormatter(BarcodeScannerClient barcodeScannerClient) {
        this.formatter = barcodeScannerClient;
    }

    @Override
    public final CharSequence format(CalendarDay calendarDay) {
        return ((DateFormat) this.formatter).format(calendarDay.d());
    }

    public DateFormatTitleFormatter() {
        // The pattern gives the standalone month name and the four-digit year in the device's
        // default locale at construction time.
        this.formatter = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    }
}
