package com.tordania.common.decorates;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * 日期数字的字体（加粗）
 */
public class DayViewTextFontsDotSpan extends StyleSpan {

    public DayViewTextFontsDotSpan() {
        super(Typeface.BOLD);
    }
}
