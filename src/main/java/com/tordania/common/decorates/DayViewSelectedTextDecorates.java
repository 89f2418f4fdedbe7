/*
 * Colours only the selected day's text with a DayViewSelectedTextDotSpan, white by default. The
 * selected day defaults to today. setCalendarDay changes which day matches and setColor changes
 * the colour used in later decorate calls.
 */
package com.tordania.common.decorates;

import android.content.Context;
import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.util.ApplicationUtils;

public class DayViewSelectedTextDecorates implements DayViewDecorator {
    private Context context = ApplicationUtils.getApplicationContext();
    private CalendarDay selCalendarDay;
    private int color = Color.parseColor("#ffffff");

    public DayViewSelectedTextDecorates() {
        selCalendarDay = CalendarDay.today();
    }

    public DayViewSelectedTextDecorates(CalendarDay selCalendarDay) {
        this.selCalendarDay = selCalendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // selCalendarDay must not be null. CalendarDay equality matches a single day, so at most
        // one day is decorated.
        return selCalendarDay.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        // Each call builds a new span with whatever colour is current at that moment.
        dayViewFacade.addSpan(new DayViewSelectedTextDotSpan(color));

    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }

    public CalendarDay getSelCalendarDay() {
        return selCalendarDay;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
