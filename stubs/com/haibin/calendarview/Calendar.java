// Stand-in for haibin CalendarView (com.haibin.calendarview.Calendar): one day cell of a month.
package com.haibin.calendarview;

public class Calendar {
    public int year;
    public int month;
    public int day;
    public boolean currentDay;
    public boolean currentMonth;
}
