package com.tordania.common.decorates;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 日期数字字体（中等粗细）
 */
public class DayViewTextFontsDotSpan extends MetricAffectingSpan {

    private static final Typeface MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(MEDIUM);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(MEDIUM);
    }
}
