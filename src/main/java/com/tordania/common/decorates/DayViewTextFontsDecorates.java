/*
 * Applies a DayViewTextFontsDotSpan to every calendar day. A selected day is kept, defaulting to
 * today, and exposed through a getter and a setter, but the match does not depend on it.
 */
package com.tordania.common.decorates;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.util.ApplicationUtils;

public class DayViewTextFontsDecorates implements DayViewDecorator {
    private Context context = ApplicationUtils.getApplicationContext();
    private CalendarDay selCalendarDay;

    public DayViewTextFontsDecorates() {
        selCalendarDay = CalendarDay.today();
    }

    public DayViewTextFontsDecorates(CalendarDay selCalendarDay) {
        this.selCalendarDay = selCalendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // This always returns true, so every day shown gets the span whatever the selection or
        // month.
        return true;
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new DayViewTextFontsDotSpan());

    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }

    public CalendarDay getSelCalendarDay() {
        return selCalendarDay;
    }
}
