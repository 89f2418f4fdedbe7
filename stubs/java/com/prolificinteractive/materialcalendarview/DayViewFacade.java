// Stand-in for material-calendarview 2.x (com.prolificinteractive), not served here: only the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators add to one day cell: spans laid over its text, and a background.
 */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    Drawable background;

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }
}
