/*
 * Colours the text of every day except the selected day with a DayViewSelectedTextDotSpan in
 * black_333333. This is the reverse of DayViewSelectedTextDecorates, which matches only the
 * selected day. The selected day defaults to today and can be changed with setCalendarDay.
 */
package com.tordania.common.decorates;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.R;
import com.tordania.common.util.ApplicationUtils;

public class DayViewNoSelectedTextDecorates implements DayViewDecorator {
    private Context context = ApplicationUtils.getApplicationContext();
    private CalendarDay selCalendarDay;

    public DayViewNoSelectedTextDecorates() {
        selCalendarDay = CalendarDay.today();
    }

    public DayViewNoSelectedTextDecorates(CalendarDay selCalendarDay) {
        this.selCalendarDay = selCalendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // selCalendarDay must not be null, because equals is called on it; a null given to the
        // constructor or the setter throws here.
        return !selCalendarDay.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new DayViewSelectedTextDotSpan(context.getResources().getColor(R.color.black_333333)));

    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }

    public CalendarDay getSelCalendarDay() {
        return selCalendarDay;
    }
}
