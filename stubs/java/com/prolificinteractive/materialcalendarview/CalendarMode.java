// Stand-in for material-calendarview 2.x (com.prolificinteractive), not served here: only the members the app calls.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS(6),
    WEEKS(1);

    final int visibleWeeksCount;

    CalendarMode(int visibleWeeksCount) {
        this.visibleWeeksCount = visibleWeeksCount;
    }
}
