// Stand-in for material-calendarview 2.x (com.prolificinteractive), not served here: only the members the app calls.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface TitleFormatter {
    CharSequence format(CalendarDay day);
}
