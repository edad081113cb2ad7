/*
 * Value type for one calendar day plus display data such as a count, text and items. Equality,
 * hashing and ordering use only year, month and day, and ordering compares the yyyyMMdd strings
 * built by toString.
 */
package welderex.hub;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public final class CalendarDate implements Serializable, Comparable {
    public int count;
    public boolean enabled;
    public List<Object> items;
    public String name;
    public boolean selected;
    public String text;
    public int index;
    public int year;
    public int month;
    public int day;

    public CalendarDate() {}

    public final boolean equals(Object o) {
        if(o != null && o instanceof CalendarDate) {
            CalendarDate tmp = (CalendarDate) o;
            if(tmp.year == year && tmp.month == month && tmp.day == day) {
                return true;
            }
        }

        // Different dates fall back to Object identity, which is false for two distinct objects.
        return super.equals(o);
    }

    public final int hashCode() {
        // Uses the same three fields as equals, so equal dates hash alike: 2024-03-05 gives 31 *
        // (31 * 2024 + 3) + 5 = 1945162.
        return (31 * (31 * year + month)) + day;
    }

    public final boolean hasContent() {
        if (this.items != null && this.items.size() != 0 || !TextUtils.isEmpty(this.text)) {
            return true;
        }
        return false;
    }

    public final boolean isValidDate() {
        // Day is bounded only by 31, whatever the month.
        if(year <= 0 || month <= 0 || day <= 0 || day > 31 || month > 12 || year < 1900 || year > 2099) {
            return false;
        }

        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The year is written unpadded, and month and day are padded to two digits, so year 2024,
        // month 3, day 5 gives "20240305".
        sb.append(this.year);

        int tmp = this.month;
        if(tmp < 10) {
            StringBuilder paddedMonth = new StringBuilder();

            paddedMonth.append("0");
            paddedMonth.append(this.month);

            sb.append(paddedMonth.toString());
        } else {
            sb.append(tmp);
        }

        tmp = this.day;
        if(tmp < 10) {
            StringBuilder paddedDay = new StringBuilder();

            paddedDay.append("0");
            paddedDay.append(this.day);

            sb.append(paddedDay.toString());
        } else {
            sb.append(tmp);
        }

        return sb.toString();
    }

    public final int compareTo(Object o) {
        if(o == null) {
            return 1;
        } else {
            // String order matches date order while years have four digits, as isValidDate
            // requires, so "20240305" sorts before "20241101". A non-CalendarDate argument throws
            // ClassCastException.
            return this.toString().compareTo(((CalendarDate) o).toString());
        }
    }

}
