package com.tordania.common.decorates;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 心电日历：选中的日期画圆形背景（日历自带的选中色设为透明时使用）
 */
public class EcgDayViewSelectedBackgroundDecorators implements DayViewDecorator {
    private CalendarDay selCalendarDay = CalendarDay.today();
    private int color = Color.parseColor("#fc653a");

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return selCalendarDay != null && selCalendarDay.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new LineBackgroundSpan() {
            @Override
            public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
                int oldColor = p.getColor();
                p.setColor(color);
                c.drawCircle((left + right) / 2f, (top + bottom) / 2f, (bottom - top), p);
                p.setColor(oldColor);
            }
        });
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        selCalendarDay = calendarDay;
    }
}
