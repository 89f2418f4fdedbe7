package com.tordania.common.decorates;

import android.text.style.ForegroundColorSpan;

/**
 * 日期数字的颜色
 */
public class DayViewSelectedTextDotSpan extends ForegroundColorSpan {

    public DayViewSelectedTextDotSpan(int color) {
        super(color);
    }
}
