package com.tordania.common.decorates;

import android.graphics.drawable.GradientDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tordania.common.R;
import com.tordania.common.util.ApplicationUtils;

/**
 * 心电日历：选中日期画圆形背景
 */
public class EcgDayViewSelectedBackgroundDecorators implements DayViewDecorator {

    private CalendarDay selCalendarDay = CalendarDay.today();

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return selCalendarDay != null && selCalendarDay.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ApplicationUtils.getApplicationContext().getResources().getColor(R.color.actionbar_color));
        dayViewFacade.setBackgroundDrawable(circle);
        dayViewFacade.addSpan(new DayViewSelectedTextDotSpan(ApplicationUtils.getApplicationContext().getResources().getColor(R.color.white)));
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }
}
