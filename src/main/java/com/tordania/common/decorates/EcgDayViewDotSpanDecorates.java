/*
 * Adds an EcgDayViewDotSpan to every day whose formatted date is in the list given to setDates,
 * with no regard to selection.
 */
package com.tordania.common.decorates;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.util.DateUtils;

import java.util.List;

public class EcgDayViewDotSpanDecorates implements DayViewDecorator {
    private List<String> dates;

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // No day matches before setDates is called or when the list is empty. Entries must be in
        // the form DateUtils.localDateFormat produces.
        return dates != null && !dates.isEmpty() && dates.contains(DateUtils.localDateFormat(calendarDay.getDate()));
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new EcgDayViewDotSpan());

    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }
}
