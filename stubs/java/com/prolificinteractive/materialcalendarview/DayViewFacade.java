// Stand-in for material-calendarview 2.x (com.prolificinteractive), not served here: only the members the app calls.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators add to one day cell: spans laid over its text.
 */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }
}
