/*
 * Dots the selected day when that day is also in the list of date strings. It is the counterpart
 * of DayViewNoSelectedDotSpanDecorates, which dots every other listed day. The selected day, the
 * list and the dot colour are set through setters and read back through getters, and changes take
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

public class DayViewSelectedDotSpanDecorates implements DayViewDecorator {
    private Context context = ApplicationUtils.getApplicationContext();
    private CalendarDay selCalendarDay;
    private List<String> dates;
    private int dotColor;

    public DayViewSelectedDotSpanDecorates() {
        selCalendarDay = CalendarDay.today();
        // Only this constructor sets dotColor to white.
        dotColor = context.getResources().getColor(android.R.color.white);
    }

    public DayViewSelectedDotSpanDecorates(CalendarDay selCalendarDay) {
        // With this constructor, dotColor stays at the int default 0 until setDotColor is called.
        this.selCalendarDay = selCalendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // This is the same list test as the unselected decorator uses, but the day must equal
        // selCalendarDay. When both decorators hold the same selected day, a listed day matches
        // exactly one of them.
        return dates != null && !dates.isEmpty() && dates.contains(DateUtils.localDateFormat(calendarDay.getDate())) && selCalendarDay.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        // The dot size is read from the dp_2 dimension resource on each call.
        dayViewFacade.addSpan(new DayViewDotSpan(context.getResources().getDimension(R.dimen.dp_2), dotColor));

    }

    public void setCalendarDay(CalendarDay calendarDate) {
        selCalendarDay = calendarDate;
    }

    public CalendarDay getSelCalendarDay() {
        return selCalendarDay;
    }

    public List<String> getDates() {
        return dates;
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }
}
