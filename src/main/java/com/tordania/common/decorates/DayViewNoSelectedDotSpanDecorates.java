/*
 * Puts a small dot on each calendar day found in a list of date strings, except the selected day,
 * which defaults to today. MaterialCalendarView calls shouldDecorate for each day and then
 * decorate for the days that pass; setters for the dates, the selected day and the colour take
 * effect when the calendar next evaluates its decorators.
 */
package com.tordania.common.decorates;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.R;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.util.DateUtils;

import java.util.List;

public class DayViewNoSelectedDotSpanDecorates implements DayViewDecorator {
    private Context context = ApplicationUtils.getApplicationContext();
    private CalendarDay selCalendarDay = CalendarDay.today();
    /**
     * This is read through the context field while the object is built, so context must stay
     * declared above it.
     */
    private int dotColor = context.getResources().getColor(R.color.red_ff4747);
    private List<String> dates;

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // A day matches only if dates is non-null and non-empty, contains the string
        // DateUtils.localDateFormat gives for that day, and the day is not selCalendarDay, which
        // must not be null.
        return dates != null && !dates.isEmpty() && dates.contains(DateUtils.localDateFormat(calendarDay.getDate())) && !selCalendarDay.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new DayViewDotSpan(context.getResources().getDimension(R.dimen.dp_2), dotColor));

    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }
}
