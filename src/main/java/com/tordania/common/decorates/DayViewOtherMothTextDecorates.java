/*
 * Colours the text of days outside the reference day's month with a DayViewSelectedTextDotSpan in
 * gray_999999. The reference day defaults to today and can be replaced with setCalendarDay.
 */
package com.tordania.common.decorates;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.R;
import com.tordania.common.util.ApplicationUtils;

public class DayViewOtherMothTextDecorates implements DayViewDecorator {
    private Context context = ApplicationUtils.getApplicationContext();
    private CalendarDay selCalendarDay;

    public DayViewOtherMothTextDecorates() {
        selCalendarDay = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Only year and month are compared. With the reference in month 5, a day in month 6 of the
        // same year, or in month 5 of another year, is decorated; a day in month 5 of the same
        // year is not.
        return selCalendarDay.getYear() != calendarDay.getYear() || selCalendarDay.getMonth() != calendarDay.getMonth();
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new DayViewSelectedTextDotSpan(context.getResources().getColor(R.color.gray_999999)));

    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }
}
