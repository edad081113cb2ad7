// Stand-in for haibin CalendarView's internal view delegate (com.haibin.calendarview.h): the settings a YearView reads.
package com.haibin.calendarview;

public class h {
    public int weekStart = 1;
    public int selectedYear = -1, selectedMonth = -1, selectedDay = -1;
}
