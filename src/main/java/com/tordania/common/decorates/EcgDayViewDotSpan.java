package com.tordania.common.decorates;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * 心电日历中有记录的日期下方的圆点
 */
public class EcgDayViewDotSpan extends DayViewDotSpan {

    public EcgDayViewDotSpan() {
        super(2 * Resources.getSystem().getDisplayMetrics().density, Color.parseColor("#fc653a"));
    }
}
