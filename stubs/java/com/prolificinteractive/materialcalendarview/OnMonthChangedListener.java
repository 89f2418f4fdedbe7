// Stand-in for material-calendarview 2.x (com.prolificinteractive), not served here: only the members the app calls.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
