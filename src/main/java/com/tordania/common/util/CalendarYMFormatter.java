/*
 * Renders the month calendar title as the year, then the month zero-padded to two digits, each
 * followed by its Chinese unit character; for example, month 3 appears as 03.
 */
package com.tordania.common.util;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.Locale;

/**
 * 日历标题：yyyy年MM月
 */
public class CalendarYMFormatter implements TitleFormatter {

    @Override
    public CharSequence format(CalendarDay day) {
        return String.format(Locale.CHINA, "%d年%02d月", day.getYear(), day.getMonth());
    }
}
